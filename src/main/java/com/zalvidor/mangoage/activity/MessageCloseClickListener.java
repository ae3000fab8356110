/*
 * Close button handler that finishes MessageActivity on every tap, with no check first.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class MessageCloseClickListener implements View.OnClickListener {
    final MessageActivity activity;

    MessageCloseClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
