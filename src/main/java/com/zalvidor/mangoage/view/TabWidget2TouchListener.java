package com.zalvidor.mangoage.view;

import android.view.View;

/**
 * A tap on TabWidget2's pager clicks the page shown, so the widget's own click handling runs.
 */
class TabWidget2TouchListener implements MyViewPager.OnSingleTouchListener {
    final TabWidget2 widget;

    TabWidget2TouchListener(TabWidget2 widget) {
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
