/*
 * Click listener that dismisses whatever dialog the BindPhoneActivity dialog field holds at the
 * moment of the click.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class BindPhoneDialogDismissListener implements View.OnClickListener {

    final BindPhoneActivity activity;
    BindPhoneDialogDismissListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
