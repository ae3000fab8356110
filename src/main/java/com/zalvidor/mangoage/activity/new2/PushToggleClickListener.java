package com.zalvidor.mangoage.activity.new2;

import android.view.View;

import com.zalvidor.mangoage.bean.PushResponse;

class PushToggleClickListener implements View.OnClickListener {
    final SettingActivity activity;

    PushToggleClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - activity.lastClickTime > 1500L) {
            activity.lastClickTime = System.currentTimeMillis();
            activity.requestData("tag1", PushResponse.class);
        }
    }
}
