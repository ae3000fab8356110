/*
 * Completes the hide animation that HidePanelClickListener starts on the old auction info screen.
 * When it ends, the detail panel is taken out of the layout and the summary layout is shown again.
 * Start, cancel and repeat events are ignored.
 */
package com.zalvidor.mangoage.activity.new2;

import android.animation.Animator;
import android.view.View;

/**
 * 隐藏面板动画侦听
 */
class HidePanelAnimListener implements Animator.AnimatorListener {
    final HidePanelClickListener clickListener;

    HidePanelAnimListener(HidePanelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The fade only makes the panel invisible, and setting it GONE here frees its space.
        this.clickListener.auctionInfoOldActivity.detailPanel.setVisibility(View.GONE);
        this.clickListener.auctionInfoOldActivity.summaryLayout.setVisibility(View.VISIBLE);

        if (this.clickListener.auctionInfoOldActivity.actionButton.getText().toString().equals("去赚取")) {

        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
