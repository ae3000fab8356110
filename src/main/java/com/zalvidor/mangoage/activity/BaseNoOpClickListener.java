/*
 * Click listener whose onClick does nothing, so attaching it swallows clicks.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

class BaseNoOpClickListener implements View.OnClickListener {

	final BaseActivity activity;

	BaseNoOpClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}

}
