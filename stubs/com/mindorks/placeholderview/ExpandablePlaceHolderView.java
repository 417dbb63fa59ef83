package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.mindorks.placeholderview.annotations.Layout;

/**
 * Stand-in for PlaceHolderView's ExpandablePlaceHolderView: a vertical list that inflates, for
 * each object added, the layout named by the @Layout annotation of its class, in order.
 */
public class ExpandablePlaceHolderView extends LinearLayout {

    public ExpandablePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addView(Object item) {
        int layout = item.getClass().getAnnotation(Layout.class).value();
        LayoutInflater.from(getContext()).inflate(layout, this, true);
    }
}
