package com.zalvidor.mangoage.adapter;

import android.content.DialogInterface;

import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.statistics.StatisticsFacade;

/**
 * Same as PreheatDismissListener: ends the "PreheatingDialog" statistics page for this item on
 * cancel or dismiss.
 */
class PreheatDismissWithItemListener implements DialogInterface.OnDismissListener {
    final TreasureAdapter owner;
    final TraeasureList item;

    PreheatDismissWithItemListener(TreasureAdapter owner, TraeasureList item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        StatisticsFacade.onPageEnd("PreheatingDialog", "430",
                "040", owner.getItemIdString(item), owner.getItemTypeString(item));

    }
}
