/*
 * Passes a tap straight to MobileLoginActivity.loadCaptcha; no other state is touched here.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class MobileLoginClickListener implements View.OnClickListener {
    final MobileLoginActivity activity;

    MobileLoginClickListener(MobileLoginActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.activity.loadCaptcha();
    }
}
