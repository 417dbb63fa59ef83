/*
 * Declares a parent row type for the PlaceHolderView library's expandable lists. All of its
 * behaviour comes from the annotations, since the class has no fields and no methods beyond an
 * empty constructor.
 */
package app.cricket.ui;

import android.content.Context;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.expand.Parent;
import com.mindorks.placeholderview.annotations.expand.SingleTop;
import com.quanerel.sgcricket.model.newclasss.GetAllPlayersPojo;

/**
 * The annotation supplies the layout. The constructor keeps neither argument.
 */
@Layout(R.layout.ac_player_detail_view)
@Parent
@SingleTop
public class PlayerListView {
    public PlayerListView(Context context, GetAllPlayersPojo.Playerslist playerDetail) {

    }
}
