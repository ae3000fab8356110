/*
 * A click listener that switches MainActivityNew2 to tab 3 and, in the same tap, hides the
 * activity's unread dot.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

class MainTab3ClickListener implements View.OnClickListener {
    final MainActivityNew2 activity;

    MainTab3ClickListener(MainActivityNew2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectTab(3);
        activity.unreadDot.setVisibility(View.GONE);
    }
}
