package com.zalvidor.mangoage.view;

import android.view.View;

/**
 * A tap on TabWidget's pager clicks the page shown, so the widget's own click handling runs.
 */
class TabWidgetTouchListener implements MyViewPager.OnSingleTouchListener {
    final TabWidget widget;

    TabWidgetTouchListener(TabWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onSingleTouch() {
        if (widget.pageCount > 0) {
            View view = widget.imageViews.get(widget.currentPosition % widget.pageCount);
            view.performClick();
        }
    }
}
