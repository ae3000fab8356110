/*
 * Close handler for the ListenPrizeLYActivityd dialog. It ends the activity itself rather than
 * dismissing the dialog.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class ListenPrizeLYCloseClickListener implements View.OnClickListener {
    final ListenPrizeLYDialogListener owner;

    ListenPrizeLYCloseClickListener(ListenPrizeLYDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
