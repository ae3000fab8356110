/*
 * Starts a WeChat payment for an Order. pay stores the order and callback in static fields,
 * creates and registers the IWXAPI client, then checks whether the WeChat app is installed and
 * reports a high enough support level. If WeChat is missing, a dialog offers a download or another
 * payment method. If it is present but below the level, no request is sent. Otherwise a PayReq is
 * built from the order's prepay id, nonce, timestamp and signature and handed to the SDK.
 */
package com.zalvidor.mangoage.thirdPay.weixin;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.thirdPay.Order;
import com.zalvidor.mangoage.thirdPay.base.PayCallback;
import com.zalvidor.mangoage.thirdPay.base.PayProvider;
import com.zalvidor.mangoage.view.CustomDialog2;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WeixinPay implements PayProvider {

	IWXAPI api = null;
	Activity activity;
	public static Order order;
	public static PayCallback resultListener;
	/**
	 * Set by showInstallDialog and read by DismissListener and WeixinDownloadListener to close the
	 * prompt; it stays null until the prompt has been shown.
	 */
	CustomDialog2 dialog;

	public WeixinPay(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Creates a fresh IWXAPI client on every call; isPaySupported and sendPayRequest both
	 * dereference api, so pay must call this first.
	 */
	private void initApi() {
		api = WXAPIFactory.createWXAPI(activity, null);
		api.registerApp("YOUR_WECHAT_APP_ID");
	}

	private void sendPayRequest(Order order) {
		PayReq req = new PayReq();
		req.appId = "YOUR_WECHAT_APP_ID";
		req.partnerId = "YOUR_WECHAT_PARTNER_ID";
		req.prepayId = order.getPrepayid();
		req.packageValue = "Sign=WXPay";
		req.nonceStr = order.getNoncestr();
		req.timeStamp = String.valueOf(order.getTimestamp());
		req.sign = order.getSign();

		api.registerApp("YOUR_WECHAT_APP_ID");
		api.sendReq(req);
	}

	private boolean isPaySupported() {
		boolean isValid = false;
		if (!api.isWXAppInstalled()) {
			showInstallDialog();
		} else if (api.getWXAppSupportAPI() >= 0x22000001) {
			isValid = true;
		}
		return isValid;
	}

	private void showInstallDialog() {
		View view = activity.getLayoutInflater().inflate(R.layout.dialog_login_weixin, null);
		dialog = new CustomDialog2(activity, view, R.style.mystyle);
		dialog.show();
		bindDialog(view, R.string.Dialog_Remind, dialog, activity.getString(R.string.Diaog_content_weixin));
		Button left = (Button) view.findViewById(R.id.dialog_bt_left);
		Button right = (Button) view.findViewById(R.id.dialog_bt_right);
		left.getPaint().setFakeBoldText(true);
		right.getPaint().setFakeBoldText(true);
		left.setText("立即下载");
		right.setText("选择其他方式");
		left.setOnClickListener(new WeixinDownloadListener(this));
		right.setOnClickListener(new DismissListener(this));
	}

	protected void bindDialog(View view, int stringResource, Dialog dialog, String message) {
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		TextView content = (TextView) view.findViewById(R.id.tv_content);
		LinearLayout cancel = (LinearLayout) view.findViewById(R.id.ll_cancel);
		title.setText(stringResource);
		content.setText(message);
		cancel.setOnClickListener(new CancelListener(this, dialog));
	}

	@Override
	public void pay(Order order, PayCallback listener) {
		// Overwrites the static order and callback, so only the most recent pay call's values are
		// kept.
		this.order = order;
		this.resultListener = listener;
		initApi();
		if (this.isPaySupported()) {
			sendPayRequest(order);
		}
	}

}
