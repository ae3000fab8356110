/*
 * Opens the detail panel of the old auction info screen with a 500 ms fade and a grow from zero,
 * swaps it in for the summary layout, then checks the user's balance. If the session balance is
 * below coinLimit, the coin tip is shown and the action button reads "去赚取".
 */
package com.zalvidor.mangoage.activity.new2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.zalvidor.mangoage.util.UserSession;

/**
 * 打开面板事件侦听
 */
class ShowPanelClickListener implements View.OnClickListener {
    final AuctionInfoOldActivity auctionInfoOldActivity;

    ShowPanelClickListener(AuctionInfoOldActivity auctionInfoOldActivity) {
        this.auctionInfoOldActivity = auctionInfoOldActivity;
    }

    @Override
    public void onClick(View v) {
        PropertyValuesHolder alphaHolder = PropertyValuesHolder
                .ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder
                .ofFloat("scaleX", 0.0f, 1.0f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder
                .ofFloat("scaleY", 0.0f, 1.0f);
        ObjectAnimator.ofPropertyValuesHolder(auctionInfoOldActivity.detailPanel,
                alphaHolder, scaleXHolder, scaleYHolder).setDuration(500)
                .start();
        // The panel is made VISIBLE in the same tap as the animation starts, so the fade-in runs
        // on a shown view.
        auctionInfoOldActivity.detailPanel.setVisibility(View.VISIBLE);
        auctionInfoOldActivity.summaryLayout.setVisibility(View.GONE);
        int coin = UserSession.getMangob();
        // For example, a balance of 40 with coinLimit 100 shows the tip, while a balance equal to
        // the limit does not.
        if (coin < auctionInfoOldActivity.coinLimit) {
            auctionInfoOldActivity.coinTipLayout.setVisibility(View.VISIBLE);
            auctionInfoOldActivity.actionButton.setText("去赚取");
        }
    }
}
