package com.zalvidor.mangoage.libs.widget.xlistview;

/**
 * Told by XListView when the user pulls the list down to refresh it, or asks for the next page.
 */
public interface XListViewListener {
    void onRefresh();

    void onLoadMore();
}
