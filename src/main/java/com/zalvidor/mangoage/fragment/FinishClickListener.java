/*
 * Back button for title bar mode 3: it finishes the activity held in the fragment's context field,
 * which must be an Activity.
 */
package com.zalvidor.mangoage.fragment;

import android.app.Activity;
import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final BaseFragment fragment;

	FinishClickListener(BaseFragment basefragment) {
		fragment = basefragment;
	}


	@Override
	public void onClick(View arg0) {
		((Activity) fragment.context).finish();
	}
}
