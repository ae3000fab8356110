/*
 * Click handler that closes the phone binding dialog activity with finish, so the screen below it
 * in the back stack is shown again.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

final class BindPhoneDialogFinishClickListener implements android.view.View.OnClickListener {
    final BindPhoneDialogActivity activity;

    BindPhoneDialogFinishClickListener(BindPhoneDialogActivity bindphonedialogactivity) {
        activity = bindphonedialogactivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
