package com.zalvidor.mangoage.view;

import android.view.View;

/**
 * A tap on TabWidgetAD's pager clicks the page shown, so the widget's own click handling runs.
 */
class TabWidgetADTouchListener implements MyViewPager.OnSingleTouchListener {
    final TabWidgetAD widget;

    TabWidgetADTouchListener(TabWidgetAD widget) {
        this.widget = widget;
    }

    @Override
    public void onSingleTouch() {
        if (widget.pageCount > 0) {
            View view = widget.textViews.get(widget.currentPosition % widget.pageCount);
            view.performClick();
        }
    }
}
