/*
 * Runs the ListenPrizeLYActivityd intro on the handler's thread using two message codes. 273,
 * which ListenPrizeLYGrowTask sends repeatedly, narrows the root view by 10 px each time. 4370,
 * sent once the view is narrow, places the two bubbles and pops them in, and the end of that
 * animation starts ListenPrizeLYShowAnimListener's gift drop. The two codes are checked
 * independently, and other codes do nothing here.
 */
package com.zalvidor.mangoage.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class ListenPrizeLYShowHandler extends Handler {
    final ListenPrizeLYActivityd activity;

    ListenPrizeLYShowHandler(ListenPrizeLYActivityd activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // 273: shrink the root view by one step
        if (msg.what == 273) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) activity.rootView.getLayoutParams();
            lp.width -= 10;
            activity.rootView.setLayoutParams(lp);
        }
        // 4370: place the bubbles and pop them in
        if (msg.what == 4370) {
            RelativeLayout.LayoutParams lpTemp1 = (RelativeLayout.LayoutParams) activity.bubbleImage1.getLayoutParams();
            RelativeLayout.LayoutParams lpTemp2 = (RelativeLayout.LayoutParams) activity.bubbleImage2.getLayoutParams();
            // Margins are measured from the left: with screenWidth 800, bubble one sits at 380 px
            // and bubble two at 480 px.
            lpTemp1.setMargins((activity.screenWidth * 4) / 8 - 20, 0, 0, 0);
            activity.bubbleImage1.setLayoutParams(lpTemp1);
            lpTemp2.setMargins((activity.screenWidth * 5) / 8 - 20, 0, 0, 0);
            activity.bubbleImage2.setLayoutParams(lpTemp2);
            activity.bubbleImage1.setVisibility(View.VISIBLE);
            activity.bubbleImage2.setVisibility(View.VISIBLE);
            // One animation instance scales both bubbles from zero to full size, so they grow
            // together and the listener is attached only once.
            ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
            animation.setAnimationListener(new ListenPrizeLYShowAnimListener(this));
            animation.setDuration(300L);
            activity.bubbleImage1.setAnimation(animation);
            activity.bubbleImage2.setAnimation(animation);
            animation.startNow();
        }
    }
}
