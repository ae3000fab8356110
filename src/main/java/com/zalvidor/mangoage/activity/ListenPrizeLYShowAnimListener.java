/*
 * Second stage of the gift sequence, run when the bubble pop-in ends. It shows giftImage1 and
 * slides it down by screenHeight minus screenWidth pixels over one second (for example 1920 − 1080
 * = 840 px), then hands off to the hide listener.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class ListenPrizeLYShowAnimListener implements Animation.AnimationListener {
    final ListenPrizeLYShowHandler owner;

    ListenPrizeLYShowAnimListener(ListenPrizeLYShowHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.activity.giftImage1.setVisibility(View.VISIBLE);
        TranslateAnimation trAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (owner.activity.screenHeight - owner.activity.screenWidth));
        trAnimation.setDuration(1000);
        owner.activity.giftImage1.setAnimation(trAnimation);
        trAnimation.start();
        // start() only marks the animation to run on later frames, so attaching the listener
        // afterwards still catches its end.
        trAnimation.setAnimationListener(new ListenPrizeLYHideAnimListener(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
