/*
 * Click handler that opens the user agreement screen over the phone binding dialog activity. It
 * does not call finish, so that activity stays underneath.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

final class BindPhoneDialogAgreementClickListener implements android.view.View.OnClickListener {
    final BindPhoneDialogActivity activity;

    BindPhoneDialogAgreementClickListener(BindPhoneDialogActivity bindphonedialogactivity) {
        activity = bindphonedialogactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        activity.startActivity(intent);
    }
}
