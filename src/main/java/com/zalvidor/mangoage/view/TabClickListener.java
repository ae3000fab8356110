package com.zalvidor.mangoage.view;

import android.view.View;

/**
 * A tap on a tab of PagerSlidingTabStrip selects that tab's page.
 */
class TabClickListener implements View.OnClickListener {
    final PagerSlidingTabStrip tabStrip;
    final int position;

    TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
        this.tabStrip = tabStrip;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        tabStrip.pager.setCurrentItem(position);
    }
}
