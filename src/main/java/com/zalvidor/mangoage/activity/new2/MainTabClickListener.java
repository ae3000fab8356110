/*
 * Click handler that selects tab index 0 on its parent activity, whichever view was clicked.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

class MainTabClickListener implements View.OnClickListener {

    final MainActivityNew2 activity;

    MainTabClickListener(MainActivityNew2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTab(0);
    }

}
