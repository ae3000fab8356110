/*
 * Close handler that finishes MangoFanDetailsActivity straight away, with no check or prompt.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class MangoFanDetailsCloseListener implements View.OnClickListener {
    final MangoFanDetailsActivity activity;

    MangoFanDetailsCloseListener(MangoFanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
