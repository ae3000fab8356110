/*
 * Layout-tap handler for ListenPrizeActivity's dialog. It finishes the activity exactly as the
 * close handler does.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class ListenPrizeDismissClickListener implements View.OnClickListener {
    final ListenPrizeDialogListener owner;

    ListenPrizeDismissClickListener(ListenPrizeDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
