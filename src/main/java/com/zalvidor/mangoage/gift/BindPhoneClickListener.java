/*
 * Click handler for the security row: when the stored user's phone is null or empty, it opens
 * BindPhoneUpDataActivity with page id "400"; otherwise it only shows a short toast.
 */
package com.zalvidor.mangoage.gift;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.activity.BindPhoneUpDataActivity;
import com.zalvidor.mangoage.util.ToastUtils;

final class BindPhoneClickListener implements View.OnClickListener {
    final PersonalFragment fragment;
    BindPhoneClickListener(PersonalFragment personalfragment) {
		fragment = personalfragment;
	}

	@Override
	public void onClick(View v) {
		// The null check comes first so that equals is never called on a missing phone.
		if (MangoApplication.getInstance().getDataManager().getUser().getPhone() == null
				|| MangoApplication.getInstance().getDataManager().getUser().getPhone().equals("")) {
			Intent intent = new Intent(fragment.context, BindPhoneUpDataActivity.class);
			intent.putExtra("pageId", "400");
			fragment.startActivity(intent);
		} else {
			ToastUtils.showShortToast(fragment.context, "手机号已绑定");
		}
	}
}
