/*
 * Hides the auction panel when the collapse animation ends, reaching the panel through the
 * BidClickListener it was built with; the start, cancel and repeat callbacks do nothing.
 */
package com.zalvidor.mangoage.activity.new2;

import android.animation.Animator;
import android.view.View;

/**
 * 出价面板收起动画侦听
 */
class BidAnimListener implements Animator.AnimatorListener {
    final BidClickListener clickListener;

    BidAnimListener(BidClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * The panel is hidden once it has shrunk away.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        clickListener.auctionInfoActivity.auctionPanel.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
