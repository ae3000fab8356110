/*
 * Opens UserCustomServiceActivity from the personal center when its entry is tapped; the intent
 * carries no extras.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

class CustomServiceClickListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    CustomServiceClickListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intent intent5 = new Intent(this.activity, UserCustomServiceActivity.class);
        this.activity.startActivity(intent5);
    }
}
