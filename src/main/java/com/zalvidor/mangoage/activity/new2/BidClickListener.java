/*
 * Treats the auction info screen's action button as a state machine keyed on its text. A tap that
 * is not a rapid repeat runs the checks in order. "去看其他拍品" opens AuctionActivity, and "去赚取"
 * finishes with result 111. A balance below coinMin or below currentPrice switches the text to
 * "去赚取", "确定" submits the bid, and "重新出价" hides the panel and returns to "确定". Each check sees any
 * text change made by an earlier one.
 */
package com.zalvidor.mangoage.activity.new2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.AuctionActivity;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.UserSession;

/**
 * 出价事件侦听
 */
class BidClickListener implements View.OnClickListener {
    final AuctionInfoActivity auctionInfoActivity;

    BidClickListener(AuctionInfoActivity auctionInfoActivity) {
        this.auctionInfoActivity = auctionInfoActivity;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isRapidClick()) {
            if (auctionInfoActivity.actionButton.getText().toString().equals("稍后填写，去看看其他拍品"))
                ;

            if (auctionInfoActivity.actionButton.getText().toString().equals("去看其他拍品")) {
                Intent intent = new Intent(auctionInfoActivity, AuctionActivity.class);
                auctionInfoActivity.startActivity(intent);
                auctionInfoActivity.bidLayout.setVisibility(View.VISIBLE);
            }

            if (auctionInfoActivity.actionButton.getText().toString().equals("去赚取")) {

                // Result code 111 goes back to the screen that started this one.
                auctionInfoActivity.setResult(111);
                auctionInfoActivity.finish();
            }

            // The user's balance comes from the session.
            int coin = UserSession.getMangob();

            if (coin < auctionInfoActivity.currentRelease.getCoinMin()) {
                auctionInfoActivity.resetBidState();
                auctionInfoActivity.coinTipLayout.setVisibility(View.VISIBLE);
                auctionInfoActivity.actionButton.setText("去赚取");
            }

            // Both shortage checks set "去赚取" before the "确定" check below, so in this tap the bid
            // is not submitted. For example, a balance of 200 with a price of 250 stops here.
            if (auctionInfoActivity.currentPrice > coin) {
                auctionInfoActivity.resetBidState();
                auctionInfoActivity.coinTipLayout.setVisibility(View.VISIBLE);
                auctionInfoActivity.actionButton.setText("去赚取");
            }

            if (auctionInfoActivity.actionButton.getText().toString().equals("确定")) {

                // The button stays unclickable until BidResultCallback turns it back on after an
                // error or a non-null response.
                auctionInfoActivity.actionButton.setClickable(false);
                auctionInfoActivity.submitBid();

            }

            if (auctionInfoActivity.actionButton.getText().toString().equals("重新出价")) {
                auctionInfoActivity.auctionPanel.setVisibility(View.GONE);
                auctionInfoActivity.actionButton.setText("确定");
                auctionInfoActivity.listView.stopRefresh();
            }

            PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f);
            ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(auctionInfoActivity.auctionPanel, alpha, scaleXHolder, scaleYHolder);
            anim.addListener(new BidAnimListener(this));

        }
    }
}
