package com.zalvidor.mangoage.gift;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.UserInfoSetActivity;

/**
 * Starts UserInfoSetActivity from the personal fragment when the photo row is clicked, passing
 * page id "400" in the intent extras.
 */
final class UserInfoClickListener implements View.OnClickListener {
	final PersonalFragment fragment;
	UserInfoClickListener(PersonalFragment personalfragment) {
		fragment = personalfragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), UserInfoSetActivity.class);
		intent.putExtra("pageId", "400");
		fragment.startActivity(intent);
	}
}
