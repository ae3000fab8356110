package com.zalvidor.mangoage.gift;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.MyGivingActivity;

/**
 * Starts MyGivingActivity from the personal fragment when the giving row is clicked, passing page
 * id "400" in the intent extras.
 */
final class MyGivingClickListener implements View.OnClickListener {
    final PersonalFragment fragment;
    MyGivingClickListener(PersonalFragment personalfragment) {
		fragment = personalfragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), MyGivingActivity.class);
		intent.putExtra("pageId", "400");
		fragment.startActivity(intent);
	}
}
