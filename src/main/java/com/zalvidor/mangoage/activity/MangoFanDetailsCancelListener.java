package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.view.View;

class MangoFanDetailsCancelListener implements View.OnClickListener {
    final MangoFanDetailsActivity activity;
    final Dialog dialog;

    MangoFanDetailsCancelListener(MangoFanDetailsActivity activity2, Dialog dialog2) {
        activity = activity2;
        dialog = dialog2;
    }

    @Override
    public void onClick(View v) {
        // cancel() also fires the dialog's cancel listener, if one is set, unlike dismiss().
        dialog.cancel();
    }
}
