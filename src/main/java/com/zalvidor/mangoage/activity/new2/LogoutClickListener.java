/*
 * Asks the user to confirm logging out of the current account. The confirmation dialog is built
 * with flag "1" before it is shown.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

class LogoutClickListener implements View.OnClickListener {
    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog("您确定要退出当前账号吗？", "1");
        activity.confirmDialog.show();
    }
}
