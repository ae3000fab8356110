/*
 * The click handler for the update row, which acts on the version status kept by UserSession.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.util.UserSession;
import com.umeng.update.UmengUpdateAgent;

class UpdateClickListener implements View.OnClickListener {
    final SettingActivity activity;

    UpdateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Statuses 1 and 2 both call UmengUpdateAgent.forceUpdate. Status 0 shows a toast saying
        // the current version is the latest. Any other value does nothing.
        if (UserSession.getVersionStatus() == 1) {
            UmengUpdateAgent.forceUpdate(activity);
        } else if (UserSession.getVersionStatus() == 2) {
            UmengUpdateAgent.forceUpdate(activity);
        } else if (UserSession.getVersionStatus() == 0) {
            ToastUtils.showShortToast(activity, "当前为最新版本");
        }
    }
}
