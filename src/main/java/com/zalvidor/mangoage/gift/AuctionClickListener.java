/*
 * Click handler for the personal fragment's auction row: depending on the fragment's payConfig
 * value it either starts MyAuctionActivity for a result or shows a short toast.
 */
package com.zalvidor.mangoage.gift;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.MyAuctionActivity;
import com.zalvidor.mangoage.util.ToastUtils;

final class AuctionClickListener implements View.OnClickListener {
	final PersonalFragment fragment;

	AuctionClickListener(PersonalFragment personalfragment) {
		fragment = personalfragment;
	}

	@Override
	public void onClick(View arg0) {

		// payConfig is read again in PersonalFragment.refreshUserInfo on each resume; "1" and any
		// value other than "0" both launch the activity, and only "0" shows the toast. Request
		// code 222 is matched in PersonalFragment.onActivityResult.
		if (fragment.payConfig.equals("1")) {
			Intent intent = new Intent(fragment.getActivity(), MyAuctionActivity.class);
			intent.putExtra("pageId", "400");
			fragment.startActivityForResult(intent, 222);
		} else if (fragment.payConfig.equals("0")) {
			ToastUtils.showShortToast(fragment.context, "");
		} else {
			Intent intent = new Intent(fragment.getActivity(), MyAuctionActivity.class);
			intent.putExtra("pageId", "400");
			fragment.startActivityForResult(intent, 222);
		}
	}
}
