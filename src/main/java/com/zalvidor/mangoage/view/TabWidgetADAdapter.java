package com.zalvidor.mangoage.view;

import android.view.View;

/**
 * Endless pager adapter of TabWidgetAD: its pages are the widget's text lines.
 */
class TabWidgetADAdapter extends TabWidgetPagesAdapter {
    final TabWidgetAD widget;

    TabWidgetADAdapter(TabWidgetAD widget) {
        this.widget = widget;
    }

    @Override
    int pageCount() {
        return widget.pageCount;
    }

    @Override
    View page(int index) {
        return widget.textViews.get(index);
    }
}
