package com.zalvidor.mangoage.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 moves TabWidget's pager on by one page, then schedules the next move.
 */
class TabWidgetAutoScrollHandler extends Handler {
    final TabWidget widget;

    TabWidgetAutoScrollHandler(TabWidget widget) {
        this.widget = widget;
    }

    @Override
    public void handleMessage(Message msg) {
        if (widget.pageCount > 1 && widget.viewPager != null) {
            widget.currentPosition++;
            widget.viewPager.setCurrentItem(widget.currentPosition, true);
        }
        widget.updateAutoScroll();
    }
}
