/*
 * Builds the one swipe-menu action for the add-list screen's rows. It is a red-orange item whose
 * width comes from the activity's dipToPx(75), titled "编辑" in size-18 text, and it is added to the
 * menu passed in.
 */
package com.zalvidor.mangoage.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.zalvidor.mangoage.view.swipelistview.SwipeMenu;
import com.zalvidor.mangoage.view.swipelistview.SwipeMenuCreator;
import com.zalvidor.mangoage.view.swipelistview.SwipeMenuItem;

class AddListSwipeMenuCreator implements SwipeMenuCreator {
    final AddListActivity activity;

    AddListSwipeMenuCreator(AddListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void createMenu(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(activity.getApplicationContext());
        deleteItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
        deleteItem.setWidth(activity.dipToPx(75));
        deleteItem.setTitle("编辑");
        deleteItem.setTitleSize(18);
        // -1 as an ARGB int is 0xFFFFFFFF, so the title is opaque white.
        deleteItem.setTitleColor(-1);
        menu.addMenuItem(deleteItem);
    }
}
