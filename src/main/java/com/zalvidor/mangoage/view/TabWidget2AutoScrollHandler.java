package com.zalvidor.mangoage.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 moves TabWidget2's pager on by one page, then schedules the next move.
 */
class TabWidget2AutoScrollHandler extends Handler {
    final TabWidget2 widget;

    TabWidget2AutoScrollHandler(TabWidget2 widget) {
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
