/*
 * Ties the ac_adapter_players layout to a placeholder view item; its constructor takes a Context
 * and a player entry but stores neither.
 */
package app.cricket.ui;

import android.content.Context;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.mindorks.placeholderview.annotations.Layout;
import com.quanerel.sgcricket.model.newclasss.GetAllPlayersPojo;

@Layout(R.layout.ac_adapter_players)
public class PlayerItemView {

    public PlayerItemView(Context context, GetAllPlayersPojo.Playerslist playerItem) {

    }
}
