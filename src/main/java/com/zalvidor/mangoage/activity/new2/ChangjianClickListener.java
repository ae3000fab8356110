/*
 * A click listener on the settings screen that opens an in-app web page for
 * WebStatus.PAGE_SETTING_CHANGJIAN_HTML, using the SettingActivity as context.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.util.CommonUtils;

class ChangjianClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ChangjianClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommonUtils.openWebPage(activity, "", "", WebStatus.PAGE_SETTING_CHANGJIAN_HTML, "");
    }
}
