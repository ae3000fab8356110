/*
 * Reacts to shopping status changes by showing the offline login dialog. It returns early when
 * settings have no HomeInfo, no user, or a user id of 0. For status ON or VCR, it resets a boolean
 * preference keyed by the end show time and shows a new dialog styled by ShoppingDialogCallback,
 * so each qualifying change shows another dialog.
 */
package com.zalvidor.mangoage.activity;

import android.app.Activity;
import android.content.Context;

import com.zalvidor.mangoage.bean.HomeInfo;
import com.zalvidor.mangoage.bean.User;
import com.zalvidor.mangoage.service.saohuo.ShoppingStatus;
import com.zalvidor.mangoage.util.DialogFactory;

class ShoppingStatusListener implements com.zalvidor.mangoage.service.saohuo.ShoppingStatusListener {

	final BaseActivity activity;
	/**
	 * Must be an Activity, because it is cast before the instanceof test below; any other Context
	 * throws ClassCastException.
	 */
	final Context context;

	ShoppingStatusListener(BaseActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void onStatusChanged(ShoppingStatus status) {
		HomeInfo info = this.activity.getSettings().getHomeInfo();
		if (info == null) {
			return;
		}
		User user = this.activity.getSettings().getUser();
		if (user == null || user.getId() == 0) {
			return;
		}
		// The preference key is the end show time turned into a string, even though the variable
		// is named startTime.
		String startTime = String.valueOf(info.getEndShowTime());
		boolean clicked = this.activity.getSettings().createBooleanPref(startTime).read();
		// The dialog is skipped while the context is a BindPhoneDialogActivity.
		if ((status == ShoppingStatus.ON || status == ShoppingStatus.VCR)
				&& !((Activity) context instanceof BindPhoneDialogActivity)) {
			this.activity.getSettings().createBooleanPref(startTime).write(false);
			new DialogFactory()
					.showOfflineLoginDialog(
							this.activity,
							"",
							"\u795e\u62a2\u624b\u4eec\u90fd\u7b49\u4e0d\u53ca\u4e86\u3002\u597d\u6d88\u606f\uff0c\u5927\u5956\u6765\u4e86\uff0c\u6b22\u547c\u5427\uff0c\u5c16\u53eb\u5427\uff01",
							"",
							new ShoppingDialogCallback(this));
		}
	}

}
