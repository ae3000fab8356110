/*
 * Opens TraeasureActivity from the personal center on tap, using a plain intent with no extras.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

class TreasureOpenListener implements View.OnClickListener {
    final PersonalCenterActivity activity;

    TreasureOpenListener(PersonalCenterActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View arg0) {
        Intent intent4 = new Intent(this.activity, TraeasureActivity.class);
        this.activity.startActivity(intent4);
    }
}
