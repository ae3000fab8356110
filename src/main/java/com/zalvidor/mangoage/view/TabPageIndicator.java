/*
 * Draws a centred horizontal row of small oval dots, one per carousel item, with one dot
 * highlighted. showDots rebuilds every dot in the normal colour and then selects the first one.
 * setSelectIndicator repaints only the previously highlighted dot and the new one, using the index
 * kept in selected.
 */
package com.zalvidor.mangoage.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of dots under a carousel, one per item, with the current item's dot highlighted.
 */
public class TabPageIndicator extends LinearLayout {

    /**
     * ARGB colours: the normal dot is partly transparent white, and the selected dot is opaque.
     */
    private static final int COLOR_NORMAL = 0x99FFFFFF;
    private static final int COLOR_SELECTED = 0xFFFF5D36;

    /**
     * Index of the highlighted dot, or -1 when there is none, for example before showDots or after
     * showDots(0).
     */
    private int selected = -1;

    public TabPageIndicator(Context context) {
        super(context);
        init();
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Converts density-independent pixels to whole pixels, truncating the result. At density 2,
     * dp(6) gives 12.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Shows count dots, the first one selected.
     */
    public void showDots(int count) {
        removeAllViews();
        // Reset before the new dots are added, so setSelectIndicator does not repaint a stale
        // index from the removed set.
        selected = -1;
        int size = dp(6);
        int margin = dp(3);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            dot.setBackgroundDrawable(createDot(COLOR_NORMAL));
            addView(dot, params);
        }
        // With a count of 0 there is no child, so this call changes nothing and selected stays -1.
        setSelectIndicator(0);
    }

    /**
     * Highlights the dot at index; an index outside the dots changes nothing.
     */
    public void setSelectIndicator(int index) {
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        // This check covers the starting value of -1. The old dot is repainted in the normal
        // colour first, so only one dot is ever highlighted.
        if (selected >= 0 && selected < getChildCount()) {
            getChildAt(selected).setBackgroundDrawable(createDot(COLOR_NORMAL));
        }
        getChildAt(index).setBackgroundDrawable(createDot(COLOR_SELECTED));
        selected = index;
    }

    public int getSelectIndicator() {
        return selected;
    }

    /**
     * Each call makes a new drawable, so no two dots share one. A single setSelectIndicator call
     * allocates up to two.
     */
    private GradientDrawable createDot(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
