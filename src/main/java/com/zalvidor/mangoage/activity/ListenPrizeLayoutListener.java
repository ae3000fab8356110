/*
 * Starts the jump animation on the first layout pass after animating is set. The flag is cleared
 * first so that later layout passes do not restart it.
 */
package com.zalvidor.mangoage.activity;

import android.view.ViewTreeObserver;

class ListenPrizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ListenPrizeActivity activity;
	
	ListenPrizeLayoutListener(final ListenPrizeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onGlobalLayout() {
		if (activity.animating) {
			activity.animating = false;
			activity.startJumpAnimation();
		}
	}
}
