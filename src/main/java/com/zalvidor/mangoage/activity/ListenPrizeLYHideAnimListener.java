/*
 * Final step of the gift sequence. When the drop animation on giftImage1 ends, it hides giftImage1
 * and shows giftImage2, reaching the activity through the show listener and its handler.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;
import android.view.animation.Animation;

class ListenPrizeLYHideAnimListener implements Animation.AnimationListener {
    final ListenPrizeLYShowAnimListener owner;

    ListenPrizeLYHideAnimListener(ListenPrizeLYShowAnimListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.owner.activity.giftImage1.setVisibility(View.GONE);
        owner.owner.activity.giftImage2.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
