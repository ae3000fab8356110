/*
 * Layout-tap handler for the ListenPrizeLYActivityd dialog. It finishes the activity, the same
 * outcome as the close button.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class ListenPrizeLYDismissClickListener implements View.OnClickListener {
    final ListenPrizeLYDialogListener owner;

    ListenPrizeLYDismissClickListener(ListenPrizeLYDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
