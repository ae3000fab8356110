/*
 * Makes AuctionActivity's back button visible again on any touch of the watched view, if it was
 * INVISIBLE.
 */
package com.zalvidor.mangoage.activity;

import android.view.MotionEvent;
import android.view.View;

class TouchShowListener implements View.OnTouchListener {
    final AuctionActivity activity;

    TouchShowListener(AuctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A GONE button is left as it is.
        if (activity.backButton.getVisibility() == View.INVISIBLE) {
            activity.backButton.setVisibility(View.VISIBLE);
        }
        // Returning false lets the view and its parents still handle the touch.
        return false;
    }
}
