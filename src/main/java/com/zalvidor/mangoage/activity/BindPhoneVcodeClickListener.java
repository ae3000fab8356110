/*
 * Click handler that forwards every tap to the phone-binding activity's getVcode method, with no
 * checks of its own.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class BindPhoneVcodeClickListener implements View.OnClickListener {

    final BindPhoneUpDataActivity activity;

    BindPhoneVcodeClickListener(final BindPhoneUpDataActivity act){
        activity = act;
    }
    @Override
    public void onClick(View v) {
        activity.getVcode();
    }
}
