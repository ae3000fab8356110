/*
 * Waits for an animation to end, then hides all thirteen of the activity's top and bottom images
 * (six top, seven bottom). The start and repeat callbacks do nothing.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;
import android.view.animation.Animation;

class ListenPrizeActivity2HideAnimListener implements Animation.AnimationListener {
    final ListenPrizeActivity2 activity;

    ListenPrizeActivity2HideAnimListener(ListenPrizeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.topImage1.setVisibility(View.GONE);
        activity.topImage2.setVisibility(View.GONE);
        activity.topImage3.setVisibility(View.GONE);
        activity.topImage4.setVisibility(View.GONE);
        activity.topImage5.setVisibility(View.GONE);
        activity.topImage6.setVisibility(View.GONE);
        activity.bottomImage1.setVisibility(View.GONE);
        activity.bottomImage2.setVisibility(View.GONE);
        activity.bottomImage3.setVisibility(View.GONE);
        activity.bottomImage4.setVisibility(View.GONE);
        activity.bottomImage5.setVisibility(View.GONE);
        activity.bottomImage6.setVisibility(View.GONE);
        activity.bottomImage7.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
