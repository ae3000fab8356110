/*
 * Second stage of the money tree animation, run when the first stage ends. The two animation sets
 * given at construction play on the wing view and the light view, and the prompt text appears
 * alongside them.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

/**
 * Shows the wing and light views once the tree animation ends.
 */
class TreeAnimationListener implements Animation.AnimationListener {
  MoneyTreeActivity activity;
  /**
   * Played on wingView when the tree animation ends.
   */
  AnimationSet pageAnimation;
  /**
   * Played on lightView, while yaoText is only made visible, not animated.
   */
  AnimationSet textAnimation;

  TreeAnimationListener(MoneyTreeActivity activity, AnimationSet pageAnimation, AnimationSet textAnimation) {
    this.activity = activity;
    this.pageAnimation = pageAnimation;
    this.textAnimation = textAnimation;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    // reset wing UI
    activity.wingView.setVisibility(View.VISIBLE);
    // The tree button is hidden in the same step, so only the wing view remains to tap.
    activity.treeButton.setVisibility(View.GONE);
    activity.wingView.startAnimation(pageAnimation);
    activity.lightView.setVisibility(View.VISIBLE);
    activity.yaoText.setVisibility(View.VISIBLE);
    // The leading spaces and two newlines place the question below the first lines of yaoText.
    activity.yaoText.setText("             \n \n" + " 是否手气爆棚？\n打开看看就知道。");
    activity.lightView.startAnimation(textAnimation);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
    // empty block
  }

  @Override
  public void onAnimationStart(Animation animation) {
    // empty block
  }
}
