/*
 * Runs on a Timer thread and drives the root view's shrink by posting what=273 messages, then
 * posts 4370 to start the bubble animation. It reads the same LayoutParams object the handler
 * changes, so each handled 273 lowers the width this loop sees.
 */
package com.zalvidor.mangoage.activity;

import android.os.Message;
import android.widget.LinearLayout;

import java.util.TimerTask;

class ListenPrizeLYGrowTask extends TimerTask {
    final ListenPrizeLYActivityd activity;

    ListenPrizeLYGrowTask(ListenPrizeLYActivityd activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.rootView.getLayoutParams();
        // Ask the handler to shrink the view every 30 ms until it is an eighth of the screen wide
        while (true) {
            if (lp.width < activity.screenWidth / 8) {
                break;
            }
            Message message = new Message();
            message.what = 273;
            try {
                // An interrupted sleep is only logged, and the message is still sent.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.handler.sendMessage(message);
        }
        // Example: screenWidth 800 gives a limit of 100. A width of 400 needs 31 ten-pixel steps
        // to fall to 90.
        if (lp.width <= activity.screenWidth / 8) {
            Message message = new Message();
            message.what = 4370;
            activity.handler.sendMessage(message);
        }
    }
}
