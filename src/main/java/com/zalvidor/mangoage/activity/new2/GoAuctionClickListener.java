/*
 * Leaves the bid dialog for the auction list. It dismisses the dialog, finishes the activity held
 * by the AuctionBidDialogListener and starts AuctionActivity from that same activity.
 */
package com.zalvidor.mangoage.activity.new2;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.AuctionActivity;

/**
 * 去拍卖事件侦听
 */
class GoAuctionClickListener implements View.OnClickListener {
    final AuctionBidDialogListener parentActivity;
    final Dialog dialog;

    GoAuctionClickListener(AuctionBidDialogListener listener, Dialog dialog) {
        parentActivity = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, while its owning activity is still alive.
        dialog.dismiss();
        parentActivity.activity.finish();
        Intent intent = new Intent(parentActivity.activity, AuctionActivity.class);
        parentActivity.activity.startActivity(intent);
    }
}
