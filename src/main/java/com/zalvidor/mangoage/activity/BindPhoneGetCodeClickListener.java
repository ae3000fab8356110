/*
 * Click handler that forwards a tap on the code button to the binding activity's getVcode method.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

final class BindPhoneGetCodeClickListener implements android.view.View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneGetCodeClickListener(BindPhoneActivity bindphoneactivity) {
        activity = bindphoneactivity;
    }

    public void onClick(View view) {
        activity.getVcode();
    }
}
