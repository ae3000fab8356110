/*
 * Click listener that finishes the held BaseActivity; the clicked view is ignored.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class BaseFinishListener implements View.OnClickListener {
	final BaseActivity activity;

	BaseFinishListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
