package com.zalvidor.mangoage.view;

import android.view.View;

/**
 * Endless pager adapter of TabWidget2: its pages are the widget's images.
 */
class TabWidget2Adapter extends TabWidgetPagesAdapter {
    final TabWidget2 widget;

    TabWidget2Adapter(TabWidget2 widget) {
        this.widget = widget;
    }

    @Override
    int pageCount() {
        return widget.pageCount;
    }

    @Override
    View page(int index) {
        return widget.imageViews.get(index);
    }
}
