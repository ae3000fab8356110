package com.zalvidor.mangoage.activity;

import android.view.View;

class MessageCloseClickListener implements View.OnClickListener {
    final MessageActivity activity;

    MessageCloseClickListener(MessageActivity activity2) {
        activity = activity2;
    }

    @Override
    public void onClick(View v) {
        // Closes the whole message screen.
        activity.finish();
    }
}
