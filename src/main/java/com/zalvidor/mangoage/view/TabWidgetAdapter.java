package com.zalvidor.mangoage.view;

import android.view.View;

/**
 * Endless pager adapter of TabWidget: its pages are the widget's images.
 */
class TabWidgetAdapter extends TabWidgetPagesAdapter {
    final TabWidget widget;

    TabWidgetAdapter(TabWidget widget) {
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
