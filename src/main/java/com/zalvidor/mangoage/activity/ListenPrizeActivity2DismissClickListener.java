/*
 * Layout-tap handler for the prize dialog. Like the close handler, it finishes the owning activity
 * instead of only hiding the dialog.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class ListenPrizeActivity2DismissClickListener implements View.OnClickListener {
    final ListenPrizeActivity2DialogListener owner;

    ListenPrizeActivity2DismissClickListener(ListenPrizeActivity2DialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
