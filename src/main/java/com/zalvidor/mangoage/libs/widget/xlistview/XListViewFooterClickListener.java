package com.zalvidor.mangoage.libs.widget.xlistview;

import android.view.View;

/**
 * A tap on XListView's "more" footer loads the next page.
 */
class XListViewFooterClickListener implements View.OnClickListener {
    final XListView listView;

    XListViewFooterClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.startLoadMore();
    }
}
