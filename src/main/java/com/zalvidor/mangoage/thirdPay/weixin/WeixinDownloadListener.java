/*
 * Click handler for the install prompt's download button: it opens the WeChat download page
 * through a VIEW intent started from the WeixinPay activity, then dismisses that instance's
 * current dialog.
 */
package com.zalvidor.mangoage.thirdPay.weixin;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class WeixinDownloadListener implements android.view.View.OnClickListener {

	final WeixinPay weixinPay;

	WeixinDownloadListener(WeixinPay weixinpay) {
		weixinPay = weixinpay;
	}

	@Override
	public void onClick(View v) {
		String url = "http://weixin.qq.com/d";
		Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
		weixinPay.activity.startActivity(i);
		weixinPay.dialog.dismiss();
	}

}
