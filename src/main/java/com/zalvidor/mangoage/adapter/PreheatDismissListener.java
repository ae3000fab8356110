package com.zalvidor.mangoage.adapter;

import android.content.DialogInterface;

import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.statistics.StatisticsFacade;

/**
 * Closes the "PreheatingDialog" statistics page for the item when the dialog goes away.
 */
class PreheatDismissListener implements DialogInterface.OnDismissListener {
    final TreasureAdapter owner;
    final TraeasureList item;

    PreheatDismissListener(TreasureAdapter owner, TraeasureList item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * Android calls this after cancel() as well as dismiss(), so both close the page.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        StatisticsFacade.onPageEnd("PreheatingDialog", "430",
                "040", owner.getItemIdString(item), owner.getItemTypeString(item));
    }
}
