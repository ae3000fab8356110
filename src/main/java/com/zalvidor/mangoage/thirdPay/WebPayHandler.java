package com.zalvidor.mangoage.thirdPay;

import android.net.Uri;

import com.zalvidor.mangoage.activity.WebActivity;
import com.zalvidor.mangoage.thirdPay.base.PayCallback;
import com.zalvidor.mangoage.thirdPay.weixin.WeixinPay;
import com.tencent.smtt.sdk.WebView;

/**
 * Handles a web page's "action://pay?prepayid=..&noncestr=..&timestamp=..&sign=.." link: hands the
 * order to WeChat Pay, and when the payment ends reloads the page, whose server knows the order's
 * state.
 */
public class WebPayHandler implements PayCallback {

	private final WebActivity activity;
	private final WebView webView;

	public WebPayHandler(WebActivity activity, WebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	public void handleUrl(String url) {
		Uri uri = Uri.parse(url);
		long timestamp = 0;
		try {
			timestamp = Long.parseLong(uri.getQueryParameter("timestamp"));
		} catch (NumberFormatException e) {
			timestamp = 0;
		}
		Order order = new Order(uri.getQueryParameter("prepayid"), uri.getQueryParameter("noncestr"),
				timestamp, uri.getQueryParameter("sign"));
		new WeixinPay(activity).pay(order, this);
	}

	@Override
	public void onPayResult(Order order, boolean paid) {
		webView.reload();
	}
}
