/*
 * Refresh handler that reloads MessageActivity's content through its loadData on every tap.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class MessageRefreshClickListener implements View.OnClickListener {
    final MessageActivity activity;

    MessageRefreshClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
