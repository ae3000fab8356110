/*
 * Handler for the right title bar menu in mode 1. It opens ExchangeActivity when the current user
 * has a non-empty phone number, and BindPhoneUpDataActivity otherwise. Both are started from the
 * fragment.
 */
package com.zalvidor.mangoage.fragment;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.activity.BindPhoneUpDataActivity;
import com.zalvidor.mangoage.activity.ExchangeActivity;

class ExchangeOrBindClickListener implements View.OnClickListener {
	final BaseFragment fragment;

	ExchangeOrBindClickListener(BaseFragment basefragment) {
		fragment = basefragment;
	}

	@Override
	public void onClick(View v) {
		// A null or empty phone leads to the binding screen; a null user would throw here.
		if(MangoApplication.getInstance().getDataManager().getUser().getPhone()!=null&&
				!MangoApplication.getInstance().getDataManager().getUser().getPhone().equals("")){
			Intent intent=new Intent(fragment.context,ExchangeActivity.class);
			fragment.startActivity(intent);

		}else{
			Intent intent=new Intent(fragment.context,BindPhoneUpDataActivity.class);
			fragment.startActivity(intent);

		}
	}
}
