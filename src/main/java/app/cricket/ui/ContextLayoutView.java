package app.cricket.ui;

import android.content.Context;

import com.appcorner.cricketliveline.fastliveline.my11cricket.R;

@g8.c(R.layout.ac_context_view_match)
public class ContextLayoutView {

    /**
     * The constructor stores nothing. The layout comes only from the class annotation.
     */
    public ContextLayoutView(Context context) {

    }
}
