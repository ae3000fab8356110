/*
 * Moves an image around a bounded area one step per message, bouncing it off the edges. Each
 * what==0 message clamps the left margin (shakeCount) to 0..screenWidth-30 and the top margin
 * (frameCount) to 0..3/5 of screenHeight. When a bound is hit it flips the sign of the matching
 * step, then adds both steps and reapplies the layout params. Other message codes are ignored.
 */
package com.zalvidor.mangoage.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

class ListenPrizeActivity2BounceHandler extends Handler {
    final ListenPrizeActivity2 activity;

    ListenPrizeActivity2BounceHandler(ListenPrizeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Reverse the direction when the image reaches an edge of its area
            if (activity.shakeCount <= 0) {
                activity.shakeCount = 0;
                activity.loopCount = activity.loopCount * -1;
            } else if (activity.shakeCount >= activity.screenWidth - 30) {
                activity.shakeCount = activity.screenWidth - 30;
                activity.loopCount = activity.loopCount * -1;
            }
            if (activity.frameCount <= 0) {
                activity.frameCount = 0;
                activity.frameLimit = activity.frameLimit * -1;
            } else if (activity.frameCount >= (activity.screenHeight * 3) / 5) {
                activity.frameCount = (activity.screenHeight * 3) / 5;
                activity.frameLimit = activity.frameLimit * -1;
            }
            activity.shakeCount += activity.loopCount;
            activity.frameCount += activity.frameLimit;
            // The params are cast to RelativeLayout's type, so flyImage must sit in a
            // RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.flyImage.getLayoutParams();
            layoutParams.setMargins(activity.shakeCount, activity.frameCount, 0, 0);
            activity.flyImage.setLayoutParams(layoutParams);
        }
    }
}
