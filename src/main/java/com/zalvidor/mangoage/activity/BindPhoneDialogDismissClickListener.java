/*
 * Click handler that dismisses the activity's dialog field but leaves the activity open. The
 * dialog must already exist when the click arrives.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class BindPhoneDialogDismissClickListener implements android.view.View.OnClickListener {
    final BindPhoneDialogActivity activity;

    BindPhoneDialogDismissClickListener(BindPhoneDialogActivity bindphonedialogactivity) {
        activity = bindphonedialogactivity;
    }

    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
