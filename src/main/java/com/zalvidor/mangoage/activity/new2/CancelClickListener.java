/*
 * Dialog button handler for the settings screen that only cancels the dialog it belongs to, with
 * no other action.
 */
package com.zalvidor.mangoage.activity.new2;

import android.content.DialogInterface;

/**
 * 取消事件侦听
 */
class CancelClickListener implements DialogInterface.OnClickListener {
    final SettingActivity settingActivity;

    CancelClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
