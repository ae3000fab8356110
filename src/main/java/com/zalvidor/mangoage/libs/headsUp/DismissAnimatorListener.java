package com.zalvidor.mangoage.libs.headsUp;

/**
 * Attached by animateSwipe. Only onAnimationEnd() acts, and only for a fade to exactly 0.
 */
class DismissAnimatorListener implements com.nineoldandroids.animation.Animator.AnimatorListener {
    final HeadsUpView headsUpView;
    final float targetAlpha;

    DismissAnimatorListener(HeadsUpView headsUpView, float targetAlpha) {
        this.headsUpView = headsUpView;
        this.targetAlpha = targetAlpha;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
        // An exact float compare is enough because removal is asked for with a literal 0; swipeTo
        // keeps its target above 0.
        if (targetAlpha == 0) {
            NotificationCenter.getInstance(headsUpView.getContext()).removeCurrent();
            headsUpView.lastActiveTime = -1;

            // Clears and recycles the shared tracker; an IllegalStateException from recycle() is
            // ignored.
            if (headsUpView.velocityTracker != null) {

                headsUpView.velocityTracker.clear();
                try {
                    headsUpView.velocityTracker.recycle();
                } catch (IllegalStateException e) {
                }
                headsUpView.velocityTracker = null;
            }
        }
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
    }
}
