/*
 * Handles the confirm choice on the listen prize screen. When the result reports more, it returns
 * to MainActivityNew2 on page "232"; otherwise it shows a success toast. Both paths close the
 * prize screen, and cancel does nothing.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.bean.ShakeResult;
import com.zalvidor.mangoage.util.ChoiceClickCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class ListenPrizeButtonListener implements ChoiceClickCallback {
	final ListenPrizeActivity activity;
	final ShakeResult result;
	
	ListenPrizeButtonListener(final ListenPrizeActivity activity, final ShakeResult result){
		this.activity = activity;
		this.result = result;
	}
	
	@Override
	public void onConfirmClick(android.view.View view) {
		if (result.isMore()) {
			Intent intent = new Intent("com.mangoage.saohuo.baoku");
			// SINGLE_TOP with CLEAR_TOP brings an existing MainActivityNew2 forward and drops the
			// activities above it, instead of stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.setClass(activity, MainActivityNew2.class);
			intent.putExtra("pageId", "232");
			activity.startActivity(intent);
			activity.finish();
		} else {
			ToastUtils.showShortToast(activity, "领取成功");
			activity.finish();
		}
	};
	
	@Override
	public void onCancelClick(android.view.View view) {};
}
