/*
 * On click, opens RegisterActivity. The intent is built with activity as its context and started
 * through baseActivity.
 */
package com.zalvidor.mangoage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {

	final BaseActivity baseActivity;
	final Activity activity;

	RegisterClickListener(BaseActivity baseActivity, Activity activity) {
		this.baseActivity = baseActivity;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, RegisterActivity.class);
		baseActivity.startActivity(i);
	}

}
