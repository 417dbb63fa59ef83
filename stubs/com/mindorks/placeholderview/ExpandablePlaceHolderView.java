package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * Stand-in for PlaceHolderView's ExpandablePlaceHolderView: a vertical list that inflates, for
 * each object added, the layout named by the @g8.c annotation of its class, in order.
 */
public class ExpandablePlaceHolderView extends LinearLayout {

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addView(Object item) {
        int layout = item.getClass().getAnnotation(g8.c.class).value();
        LayoutInflater.from(getContext()).inflate(layout, this, true);
    }
}
