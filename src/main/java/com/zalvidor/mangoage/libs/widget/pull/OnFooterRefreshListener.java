package com.zalvidor.mangoage.libs.widget.pull;

/**
 * Told by PullToRefreshView when the user pulls up at the end of its list to load more.
 */
public interface OnFooterRefreshListener {
    void onFooterRefresh(PullToRefreshView view);
}
