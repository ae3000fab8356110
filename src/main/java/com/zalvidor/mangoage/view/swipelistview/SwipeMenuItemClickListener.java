package com.zalvidor.mangoage.view.swipelistview;

import android.view.View;

/**
 * A tap on a swipe-menu item tells the list's menu listener which row and item it was.
 */
class SwipeMenuItemClickListener implements View.OnClickListener {
    final SwipeMenuListView listView;
    final SwipeMenuLayout layout;
    final int index;

    SwipeMenuItemClickListener(SwipeMenuListView listView, SwipeMenuLayout layout, int index) {
        this.listView = listView;
        this.layout = layout;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        listView.onMenuItemClick(layout, index);
    }
}
