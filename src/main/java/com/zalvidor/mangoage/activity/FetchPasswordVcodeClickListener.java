/*
 * Click handler that forwards every tap to the password-recovery activity's getVcode method, with
 * no checks of its own.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class FetchPasswordVcodeClickListener implements View.OnClickListener {

    final FetchPasswordActivity activity;

    FetchPasswordVcodeClickListener(final FetchPasswordActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.getVcode();
    }
}
