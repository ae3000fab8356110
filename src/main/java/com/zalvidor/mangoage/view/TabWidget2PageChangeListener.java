/*
 * Copies each selected pager index into TabWidget2's shared currentPosition, which the widget's
 * touch and scroll helpers read, and folds that index into the indicator's range before selecting
 * it there.
 */
package com.zalvidor.mangoage.view;

import android.support.v4.view.ViewPager;

/**
 * Keeps TabWidget2's current position in step with the page shown, and moves the indicator with it.
 */
class TabWidget2PageChangeListener implements ViewPager.OnPageChangeListener {
    final TabWidget2 widget;

    TabWidget2PageChangeListener(TabWidget2 widget) {
        this.widget = widget;
    }

    @Override
    public void onPageSelected(int position) {
        // Stored raw, without wrapping; readers reduce it modulo pageCount themselves.
        widget.currentPosition = position;
        if (widget.tabIndicator != null && widget.pageCount > 0 && widget.dataSize > 0) {
            // For position 7, pageCount 4 and dataSize 2 this gives 7 % 4 = 3, then 3 % 2 = 1; the
            // guard keeps both divisors non-zero.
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
