/*
 * Click handler that closes the prize dialog and finishes a MoneyGetActivity, dropping any click
 * that comes within 1.5 seconds of the last accepted one.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;
import android.widget.Toast;

class DebouncedFinishListener implements View.OnClickListener {

	final MoneyGetActivity activity;

	DebouncedFinishListener(final MoneyGetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The timestamp lives on the activity and starts at 0, so the first click always passes. A
		// click 1000 ms after an accepted one is dropped, while one at 1600 ms passes.
		if (System.currentTimeMillis() - activity.lastClickTime > 1500) {
			activity.lastClickTime = System.currentTimeMillis();
			Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
			activity.luckyDialog.dismiss();
			activity.finish();
		}
	}
}
