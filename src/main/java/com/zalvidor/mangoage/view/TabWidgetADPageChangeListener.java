/*
 * Stores TabWidgetAD's selected pager index so the touch listener and auto-scroll handler work
 * from the page really shown.
 */
package com.zalvidor.mangoage.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps TabWidgetAD's current position in step with the page shown.
 */
class TabWidgetADPageChangeListener implements ViewPager.OnPageChangeListener {
    final TabWidgetAD widget;

    TabWidgetADPageChangeListener(TabWidgetAD widget) {
        this.widget = widget;
    }

    @Override
    public void onPageSelected(int position) {
        // Kept unwrapped; the touch listener reduces it modulo pageCount and the auto-scroll
        // handler increments it.
        widget.currentPosition = position;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
