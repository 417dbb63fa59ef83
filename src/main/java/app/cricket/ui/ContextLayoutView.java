/*
 * Ties the ac_context_view_match layout to a placeholder view item; its constructor ignores the
 * Context it receives.
 */
package app.cricket.ui;

import android.content.Context;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;
import com.mindorks.placeholderview.annotations.Layout;

@Layout(R.layout.ac_context_view_match)
public class ContextLayoutView {

    public ContextLayoutView(Context context) {

    }
}
