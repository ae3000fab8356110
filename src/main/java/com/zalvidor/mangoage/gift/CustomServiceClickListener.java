/*
 * Click handler for the custom-service row that starts UserCustomServiceActivity from the personal
 * fragment and tags the intent with page id "400", like the other personal-center listeners.
 */
package com.zalvidor.mangoage.gift;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.UserCustomServiceActivity;

final class CustomServiceClickListener implements View.OnClickListener {
final PersonalFragment fragment;

CustomServiceClickListener(PersonalFragment personalfragment) {
	fragment = personalfragment;
}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), UserCustomServiceActivity.class);
		intent.putExtra("pageId", "400");
		fragment.startActivity(intent);
	}
}
