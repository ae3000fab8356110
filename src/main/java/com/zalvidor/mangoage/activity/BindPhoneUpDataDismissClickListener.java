/*
 * Click handler that dismisses the update binding activity's dialog field. The activity stays
 * open, and the dialog must exist.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class BindPhoneUpDataDismissClickListener implements android.view.View.OnClickListener {
    final BindPhoneUpDataActivity activity;

    BindPhoneUpDataDismissClickListener(BindPhoneUpDataActivity bindphoneupdataactivity) {
        activity = bindphoneupdataactivity;
    }

    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
