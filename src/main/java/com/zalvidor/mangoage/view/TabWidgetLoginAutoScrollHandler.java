package com.zalvidor.mangoage.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 moves TabWidgetLogin's pager on by one page, then schedules the next move.
 */
class TabWidgetLoginAutoScrollHandler extends Handler {
    final TabWidgetLogin widget;

    TabWidgetLoginAutoScrollHandler(TabWidgetLogin widget) {
        this.widget = widget;
    }

    @Override
    public void handleMessage(Message msg) {
        if (widget.viewPager != null && widget.viewPager.getAdapter() != null) {
            widget.currentPosition++;
            widget.viewPager.setCurrentItem(widget.currentPosition, true);
        }
        widget.updateAutoScroll();
    }
}
