/*
 * Draws a page indicator over a horizontal list: one short line per adapter item, centred near the
 * bottom edge. The line of the first visible item is highlighted, and the highlight slides to the
 * next line as that item scrolls away. Each item gets a bottom inset so the indicator has room.
 * All sizes are density-independent values scaled by the system display density.
 */
package com.quanerel.sgcricket.Activity;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PageIndicatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Taken from the system resources once, when the class loads.
     */
    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;
    private final float strokeWidth;
    private final float dotLength;
    private final float dotGap;
    private final int bottomMargin;
    private final Paint paint;
    private final Interpolator interpolator;
    private int activeColor = 0xFF199800;
    private int inactiveColor = 0x66FFFFFF;

    public PageIndicatorDecoration() {
        bottomMargin = (int) (16 * DENSITY);
        strokeWidth = 2 * DENSITY;
        dotLength = 16 * DENSITY;
        dotGap = 4 * DENSITY;

        interpolator = new AccelerateDecelerateInterpolator();
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves room under every item so the indicator, drawn over the children, does not cover
        // item content.
        outRect.bottom = bottomMargin;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // At density 2 the lines are 32 px with 8 px gaps, so five items take 5*32 + 4*8 = 192 px
        // and start at (1080 - 192) / 2 = 444 px on a 1080 px list. An adapter must be set.
        int pageCount = parent.getAdapter().getItemCount();
        float totalLength = dotLength * pageCount;
        float paddingBetweenItems = Math.max(0, pageCount - 1) * dotGap;
        float indicatorWidth = totalLength + paddingBetweenItems;
        float indicatorStartX = (parent.getWidth() - indicatorWidth) / 2f;

        float indicatorPosY = parent.getHeight() - bottomMargin / 2f;

        // Inactive lines are drawn first so the highlight paints over them.
        drawInactiveDots(c, indicatorStartX, indicatorPosY, pageCount);

        // The layout manager must be a LinearLayoutManager, or this cast throws.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int activePosition = layoutManager.findFirstVisibleItemPosition();
        if (activePosition == RecyclerView.NO_POSITION) {
            return;
        }

        final View activeChild = layoutManager.findViewByPosition(activePosition);
        int left = activeChild.getLeft();
        int width = activeChild.getWidth();

        // The first visible item's left edge goes negative as it scrolls out, so -left/width runs
        // from 0 to 1. With width 1000 and left -250, the raw 0.25 eases to about 0.146.
        float progress = interpolator.getInterpolation(left * -1 / (float) width);

        drawHighlight(c, indicatorStartX, indicatorPosY, activePosition, progress, pageCount);
    }

    private void drawHighlight(Canvas c, float indicatorStartX, float indicatorPosY, int activePosition, float progress, int pageCount) {
        paint.setColor(activeColor);

        final float itemWidth = dotLength + dotGap;

        // Zero progress means the item is aligned, so the whole active line is highlighted;
        // otherwise the active line loses a left part of length dotLength * progress.
        if (progress == 0.0f) {
            float highlightStart = indicatorStartX + itemWidth * activePosition;
            c.drawLine(highlightStart, indicatorPosY, highlightStart + dotLength, indicatorPosY, paint);
        } else {
            float activeDotStart = indicatorStartX + activePosition * itemWidth;
            float partialLength = dotLength * progress;
            c.drawLine(activeDotStart + partialLength, indicatorPosY, activeDotStart + dotLength, indicatorPosY, paint);
            // The last item has no following line to fill.
            if (activePosition >= (pageCount - 1)) {
                return;
            }
            // While scrolling, the next dot fills up by the part the active one loses.
            float highlightStart = activeDotStart + itemWidth;
            float highlightEnd = highlightStart + partialLength;
            c.drawLine(highlightStart, indicatorPosY, highlightEnd, indicatorPosY, paint);
        }
    }

    private void drawInactiveDots(Canvas c, float indicatorStartX, float indicatorPosY, int itemCount) {
        // The shared paint's colour is set on each call because drawHighlight changes it.
        paint.setColor(inactiveColor);

        final float itemWidth = dotLength + dotGap;

        float startX = indicatorStartX;

        for (int i = 0; i < itemCount; i++) {
            c.drawLine(startX, indicatorPosY, startX + dotLength, indicatorPosY, paint);
            startX += itemWidth;
        }
    }

}
