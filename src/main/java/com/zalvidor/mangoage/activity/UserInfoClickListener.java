/*
 * Opens UserInfoSetActivity from the personal center on tap, using a plain intent with no extras.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

class UserInfoClickListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    UserInfoClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent userInfoSetPage = new Intent(this.activity, UserInfoSetActivity.class);
        this.activity.startActivity(userInfoSetPage);
    }
}
