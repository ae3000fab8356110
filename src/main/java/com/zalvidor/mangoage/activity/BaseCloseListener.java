/*
 * Click listener that finishes the held BaseActivity whichever view was clicked.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class BaseCloseListener implements View.OnClickListener {

	final BaseActivity activity;

	BaseCloseListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
