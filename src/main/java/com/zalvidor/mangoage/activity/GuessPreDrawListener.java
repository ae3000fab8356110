/*
 * Before each draw, stores the root layout's measured height in activity.count, which is the limit
 * GuessProgressTimerTask grows toward. Returning true lets the draw go ahead.
 */
package com.zalvidor.mangoage.activity;

import android.view.ViewTreeObserver;

class GuessPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	final GuessActivity activity;
	
	GuessPreDrawListener(final GuessActivity activity){
		this.activity = activity;
	}
	
	@Override
	public boolean onPreDraw() {
		activity.count = activity.layoutRoot.getMeasuredHeight();
		return true;
	}
}
