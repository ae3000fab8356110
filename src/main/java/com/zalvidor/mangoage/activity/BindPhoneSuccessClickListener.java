/*
 * After a phone is bound, opens the main screen and finishes both the login screen and the bind
 * screen.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.MainActivityNew2;

class BindPhoneSuccessClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneSuccessClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent toMainActivityNew2 = new Intent(activity, MainActivityNew2.class);
        activity.startActivity(toMainActivityNew2);
        // Relies on the static LoginActivity.instance being non-null when the click happens.
        LoginActivity.instance.finish();
        activity.finish();
    }
}
