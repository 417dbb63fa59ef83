package app.cricket.ui;

import android.content.Context;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.quanerel.sgcricket.model.newclasss.GetAllPlayersPojo;

/**
 * The annotation supplies the layout. The constructor keeps neither argument.
 */
@g8.c(R.layout.ac_player_detail_view)
@h8.d
@h8.f
public class PlayerListView {
    public PlayerListView(Context context, GetAllPlayersPojo.Playerslist playerDetail) {

    }
}
