/*
 * Click listener on the bind-phone screen that opens UserAgreementActivity on top of it, leaving
 * the bind screen in place.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

class UserAgreementClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    UserAgreementClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 用户协议
        Intent toUserAgreement = new Intent(activity, UserAgreementActivity.class);
        activity.startActivity(toUserAgreement);
    }
}
