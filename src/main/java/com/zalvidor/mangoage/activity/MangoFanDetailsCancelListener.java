/*
 * Cancel button for one of MangoFanDetailsActivity's dialogs. It cancels that dialog, which also
 * dismisses it, and leaves the activity open.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.view.View;

class MangoFanDetailsCancelListener implements View.OnClickListener {
    final MangoFanDetailsActivity activity;
    final Dialog dialog;

    MangoFanDetailsCancelListener(MangoFanDetailsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
