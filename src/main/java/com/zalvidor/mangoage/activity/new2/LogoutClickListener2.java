/*
 * Handles a button of a settings dialog, and the option string picks the action. Option "1" logs
 * out: it clears the data manager, stops TimeCountDownService, finishes the settings screen and
 * any active MainActivityNew2, then opens LoginActivity. Option "2" records pendingTime and posts
 * an empty message to the settings handler. It does this only when more than 1000 ms have passed
 * since lastClickTime.
 */
package com.zalvidor.mangoage.activity.new2;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.activity.LoginActivity;
import com.zalvidor.mangoage.service.saohuo.TimeCountDownService;

/**
 * 退出登录事件侦听
 */
class LogoutClickListener2 implements DialogInterface.OnClickListener {
    final SettingActivity settingActivity;
    final String option;

    LogoutClickListener2(SettingActivity settingActivity, String option) {
        this.settingActivity = settingActivity;
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {


        if (option.equals("1")) {
            MangoApplication.getInstance().getDataManager().clearAll();
            Intent intent1 = new Intent();
            intent1.setClass(settingActivity.getApplicationContext(), TimeCountDownService.class);
            settingActivity.stopService(intent1);
            settingActivity.finish();
            // activeInstance is null when no main screen is set, so it is checked before finish.
            if (MainActivityNew2.activeInstance != null) {
                MainActivityNew2.activeInstance.finish();
            }
            Intent intent = new Intent(settingActivity, LoginActivity.class);
            settingActivity.startActivity(intent);

        } else if (option.equals("2")) {

            // If 1000 ms or less have passed, the tap does nothing and the dialog stays open.
            if (System.currentTimeMillis() - settingActivity.lastClickTime > 1000) {

                settingActivity.pendingTime = System.currentTimeMillis();
                Message message = new Message();
                settingActivity.handler.sendMessage(message);
                dialog.cancel();

            }
        }
    }
}
