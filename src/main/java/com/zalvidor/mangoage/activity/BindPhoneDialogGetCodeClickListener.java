/*
 * Click handler that forwards a tap on the code button to the dialog activity's getVcode method.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

final class BindPhoneDialogGetCodeClickListener implements android.view.View.OnClickListener {
    final BindPhoneDialogActivity activity;

    BindPhoneDialogGetCodeClickListener(BindPhoneDialogActivity bindphonedialogactivity) {
        activity = bindphonedialogactivity;
    }

    public void onClick(View view) {
        activity.getVcode();
    }
}
