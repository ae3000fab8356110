/*
 * Click handler that cancels the specific dialog passed to its constructor, as wired to the cancel
 * area by WeixinPay.bindDialog.
 */
package com.zalvidor.mangoage.thirdPay.weixin;

import android.app.Dialog;
import android.view.View;

class CancelListener implements android.view.View.OnClickListener {

	final WeixinPay weixinPay;
	final Dialog dialog;

	CancelListener(WeixinPay weixinpay, Dialog dialog) {
		weixinPay = weixinpay;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
	}

}
