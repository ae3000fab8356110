/*
 * Left menu handler for title bar mode 4: it opens SettingActivity with the extra pageId set to
 * the string "500".
 */
package com.zalvidor.mangoage.fragment;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.SettingActivity;

class SettingClickListener implements View.OnClickListener {

	final BaseFragment fragment;

	SettingClickListener(BaseFragment basefragment) {
		fragment = basefragment;
	}


	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, SettingActivity.class);
		intent.putExtra("pageId", 500+"");
		fragment.startActivity(intent);
	}
}
