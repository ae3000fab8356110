package com.zalvidor.mangoage.activity;

import android.view.View;

class ListenPrizeLYCloseClickListener implements View.OnClickListener {
    final ListenPrizeLYDialogListener owner;

    ListenPrizeLYCloseClickListener(ListenPrizeLYDialogListener owner2) {
        owner = owner2;
    }

    @Override
    public void onClick(View v) {
        // Closes the whole prize screen, not only the dialog.
        owner.activity.finish();
    }
}
