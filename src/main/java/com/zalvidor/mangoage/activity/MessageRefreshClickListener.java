package com.zalvidor.mangoage.activity;

import android.view.View;

class MessageRefreshClickListener implements View.OnClickListener {
    final MessageActivity activity;

    MessageRefreshClickListener(MessageActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View v) {
        // Each tap starts a fresh loadData call.
        activity.loadData();
    }
}
