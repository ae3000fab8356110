package com.zalvidor.mangoage.gift;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.MangoCoinActivity;

/**
 * Starts MangoCoinActivity from the personal fragment when the coin row is clicked, passing page
 * id "400" in the intent extras.
 */
final class MangoCoinClickListener implements View.OnClickListener {
    final PersonalFragment fragment;
    MangoCoinClickListener(PersonalFragment personalfragment) {
		fragment = personalfragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), MangoCoinActivity.class);
		intent.putExtra("pageId", "400");
		fragment.startActivity(intent);
	}
}
