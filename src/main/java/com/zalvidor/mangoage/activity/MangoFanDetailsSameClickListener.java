/*
 * Refetches data for the details screen under tag "tag2", asking the activity to parse the reply
 * as SameResponse.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;

class MangoFanDetailsSameClickListener implements View.OnClickListener {
    final MangoFanDetailsActivity activity;

    MangoFanDetailsSameClickListener(MangoFanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestData("tag2", SameResponse.class);
    }
}
