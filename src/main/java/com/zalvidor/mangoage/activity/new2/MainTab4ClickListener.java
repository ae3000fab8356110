/*
 * A click listener that switches MainActivityNew2 to tab 4 by calling selectTab with that index.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

class MainTab4ClickListener implements View.OnClickListener {
    final MainActivityNew2 activity;

    MainTab4ClickListener(MainActivityNew2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectTab(4);
    }
}
