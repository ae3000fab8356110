/*
 * Click handler that delegates directly to UserInfoSetActivity.submitUserInfo with no checks of
 * its own.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class UserInfoClickListener2 implements View.OnClickListener {
    final UserInfoSetActivity activity;

    UserInfoClickListener2(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitUserInfo();
    }
}
