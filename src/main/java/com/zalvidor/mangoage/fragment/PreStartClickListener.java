/*
 * Handles the start button: it shows the prize fragment at once and removes the pending delayed
 * task, so showPrizeFragment is not run a second time.
 */
package com.zalvidor.mangoage.fragment;

import android.view.View;

class PreStartClickListener implements View.OnClickListener {
    final ShoppingPreFragment fragment;

    PreStartClickListener(ShoppingPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPrizeFragment();
        fragment.handler.removeCallbacks(fragment.prizeRunnable);
    }
}
