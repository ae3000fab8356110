package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.bean.TraeasureList;

/**
 * Tap handler that hands the bound item to the owner's voucher dialog.
 */
class ItemActionClickListener implements View.OnClickListener {
    final TreasureAdapter owner;
    final TraeasureList item;

    ItemActionClickListener(TreasureAdapter mCtx, TraeasureList item) {
        owner = mCtx;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.showVoucherDialog(item);
    }
}
