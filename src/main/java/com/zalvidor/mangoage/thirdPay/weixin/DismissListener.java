/*
 * Click handler that dismisses whichever dialog is currently held in the WeixinPay instance's
 * dialog field.
 */
package com.zalvidor.mangoage.thirdPay.weixin;

import android.view.View;

class DismissListener implements android.view.View.OnClickListener {

	final WeixinPay weixinPay;

	DismissListener(WeixinPay weixinpay) {
		weixinPay = weixinpay;
	}

	@Override
	public void onClick(View v) {
		weixinPay.dialog.dismiss();
	}

}
