/*
 * Touch listener that returns true for every event, marking each touch as handled so the view does
 * not process it further.
 */
package com.zalvidor.mangoage.libs.share;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumeListener implements View.OnTouchListener
  {
    final ShareActivity activity;
    TouchConsumeListener(ShareActivity activity) {
    	this.activity=activity;
	}
    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
        return true;
    }
  }
