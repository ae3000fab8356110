/*
 * Close-button handler for the prize dialog. It finishes the whole owning activity rather than
 * only dismissing the dialog.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class ListenPrizeActivity2CloseClickListener implements View.OnClickListener {
    final ListenPrizeActivity2DialogListener owner;

    ListenPrizeActivity2CloseClickListener(ListenPrizeActivity2DialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
