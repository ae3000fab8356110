package com.zalvidor.mangoage.activity;

import android.view.View;

class MangoFanDetailsCloseListener implements View.OnClickListener {
    final MangoFanDetailsActivity activity;

    MangoFanDetailsCloseListener(MangoFanDetailsActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
