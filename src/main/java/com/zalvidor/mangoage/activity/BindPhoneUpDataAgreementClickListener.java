/*
 * Click handler that opens the user agreement screen over the update binding activity without
 * finishing that activity.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

final class BindPhoneUpDataAgreementClickListener implements android.view.View.OnClickListener {
    final BindPhoneUpDataActivity activity;

    BindPhoneUpDataAgreementClickListener(BindPhoneUpDataActivity bindphoneupdataactivity) {
        activity = bindphoneupdataactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, UserAgreementActivity.class);
        activity.startActivity(intent);
    }
}
