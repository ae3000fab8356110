/*
 * Click handler that opens the main screen and then finishes the update binding activity.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.MainActivityNew2;

final class BindPhoneUpDataHomeClickListener implements android.view.View.OnClickListener {
    final BindPhoneUpDataActivity activity;

    BindPhoneUpDataHomeClickListener(BindPhoneUpDataActivity bindphoneupdataactivity) {
        activity = bindphoneupdataactivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, MainActivityNew2.class);
        activity.startActivity(intent);
        // Finishing after the start removes this activity from the back stack, so pressing back
        // from the main screen does not return here.
        activity.finish();
    }
}
