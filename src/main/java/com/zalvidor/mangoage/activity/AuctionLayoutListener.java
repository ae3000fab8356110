package com.zalvidor.mangoage.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

class AuctionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final AuctionActivity activity;

	AuctionLayoutListener(AuctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
        activity.contentView.getWindowVisibleDisplayFrame(r);
        int screenHeight = activity.contentView.getRootView().getHeight();
        // r.bottom is the position above soft keypad or device button.
        // if keypad is shown, the r.bottom is smaller than that before.
        int keypadHeight = screenHeight - (r.bottom - r.top);

        if (activity.keyboardHeight == 0) {
            activity.keyboardHeight = keypadHeight;
        }

        if (activity.keyboardHeight == 0 || activity.keyboardHeight >= keypadHeight) {
            activity.bottomBar.setVisibility(View.INVISIBLE);
        } else {
            activity.bottomBar.setVisibility(View.VISIBLE);
        }
	}

}
