/*
 * OK handler for ListenPrizeActivity's dialog. It finishes the activity and opens MangoFanActivity
 * with pageId "232", using the finishing activity as the Intent's Context.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

class ListenPrizeOkClickListener implements View.OnClickListener {
    final ListenPrizeDialogListener owner;

    ListenPrizeOkClickListener(ListenPrizeDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
        Intent saohuo = new Intent(owner.activity, MangoFanActivity.class);
        saohuo.putExtra("pageId", "232");
        owner.activity.startActivity(saohuo);
    }
}
