/*
 * Opens ExchangeActivity from the personal center on tap, using a plain intent with no extras.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

class ExchangeOpenListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    ExchangeOpenListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View arg0) {
        Intent intent3 = new Intent(this.activity, ExchangeActivity.class);
        this.activity.startActivity(intent3);
    }
}
