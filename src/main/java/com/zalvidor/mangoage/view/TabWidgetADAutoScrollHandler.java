package com.zalvidor.mangoage.view;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 moves TabWidgetAD's pager on by one page, then schedules the next move.
 */
class TabWidgetADAutoScrollHandler extends Handler {
    final TabWidgetAD widget;

    TabWidgetADAutoScrollHandler(TabWidgetAD widget) {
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
