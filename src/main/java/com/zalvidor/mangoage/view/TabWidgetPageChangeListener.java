package com.zalvidor.mangoage.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps TabWidget's current position in step with the page shown, and moves the indicator with it.
 */
class TabWidgetPageChangeListener implements ViewPager.OnPageChangeListener {
    final TabWidget widget;

    TabWidgetPageChangeListener(TabWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onPageSelected(int position) {
        widget.currentPosition = position;
        if (widget.tabIndicator != null && widget.pageCount > 0 && widget.dataSize > 0) {
            widget.tabIndicator.setSelectIndicator(position % widget.pageCount % widget.dataSize);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
