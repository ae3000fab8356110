package com.zalvidor.mangoage.gift;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.GiftOrderActivity;

/**
 * Starts GiftOrderActivity from the personal fragment when the gift-order row is clicked, passing
 * page id "400" in the intent extras.
 */
final class GiftOrderClickListener implements View.OnClickListener {
	final PersonalFragment fragment;

	GiftOrderClickListener(PersonalFragment personalfragment) {
		fragment = personalfragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), GiftOrderActivity.class);
		intent.putExtra("pageId", "400");
		fragment.startActivity(intent);
	}
}
