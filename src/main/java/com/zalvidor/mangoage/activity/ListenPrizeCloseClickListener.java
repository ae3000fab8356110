/*
 * Close handler for ListenPrizeActivity's dialog. It finishes the whole activity, not only the
 * dialog.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class ListenPrizeCloseClickListener implements View.OnClickListener {
    final ListenPrizeDialogListener owner;

    ListenPrizeCloseClickListener(ListenPrizeDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
