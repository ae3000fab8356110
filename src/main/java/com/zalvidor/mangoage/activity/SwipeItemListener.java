/*
 * Handles taps on the address list's swipe menu. Item 0 stores the row's address id in the
 * activity's did field and then calls requestData with "tag2" and a SameResponse result; item 1
 * only removes the row from addLists and refreshes the adapter.
 */
package com.zalvidor.mangoage.activity;

import com.zalvidor.mangoage.bean.AddList;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.view.swipelistview.SwipeMenu;
import com.zalvidor.mangoage.view.swipelistview.SwipeMenuListener;

class SwipeItemListener implements SwipeMenuListener {
    final AddListActivity activity;

    SwipeItemListener(AddListActivity activity) {
        this.activity = activity;
    }

    @Override // com.zalvidor.mangoage.view.swipelistview.SwipeMenuListener
    public boolean onSwipeMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                this.activity.did = ((AddList) this.activity.addLists.get(position)).getAddress_id();
                this.activity.requestData("tag2", SameResponse.class);
                return false;
            case 1:
                // Nothing is sent for this item, so the removal is local to the shown list.
                this.activity.addLists.remove(position);
                this.activity.adapter.notifyDataSetChanged();
                return false;
            default:
                // Every branch returns false, including indexes other than 0 and 1.
                return false;
        }
    }
}
