/*
 * Builds the shared confirmation dialog and then shows it. showConfirmDialog must run first
 * because it creates confirmDialog anew.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showConfirmDialog("", "");
        activity.confirmDialog.show();
    }
}
