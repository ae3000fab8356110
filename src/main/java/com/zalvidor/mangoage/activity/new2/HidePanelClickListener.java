/*
 * Hides the detail panel of the old auction info screen with a 500 ms fade and a shrink to zero
 * size. HidePanelAnimListener then sets the panel GONE and brings back the summary.
 */
package com.zalvidor.mangoage.activity.new2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * 隐藏面板事件侦听
 */
class HidePanelClickListener implements View.OnClickListener {
    final AuctionInfoOldActivity auctionInfoOldActivity;

    HidePanelClickListener(AuctionInfoOldActivity auctionInfoOldActivity) {
        this.auctionInfoOldActivity = auctionInfoOldActivity;
    }

    @Override
    public void onClick(View v) {
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(
                "alpha", 1f, 0f);
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat(
                "scaleX", 1.0f, 0.0f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat(
                "scaleY", 1.0f, 0.0f);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(
                auctionInfoOldActivity.detailPanel, alphaHolder, scaleXHolder,
                scaleYHolder);
        anim.setDuration(500).start();
        // The listener is added in the same tap, right after start(), so it is in place long
        // before the 500 ms animation ends on the UI thread.
        anim.addListener(new HidePanelAnimListener(this));
    }
}
