/*
 * Handles the reply to the exchange request that ExchangeClickListener sends. It branches on the
 * reply status and acts on the MoneyGetActivity it reaches through that listener.
 */
package com.zalvidor.mangoage.activity.discovery;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class ExchangeCallback implements ResponseCallback {

	final ExchangeClickListener parent;

	ExchangeCallback(final ExchangeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(String tag, Object response) {
		// The request names SameResponse.class as its reply type, which matches this cast.
		SameResponse sr = (SameResponse) response;
		if (sr.getStatus() == 1) {
			ToastUtils.showShortToast(parent.activity, "兑换成功,请到礼品订单中使用兑换码");
			parent.activity.luckyDialog.dismiss();
		} else if (sr.getStatus() == 10002) {
			MangoApplication.getInstance().getDataManager().clearAll();
			parent.activity.singleDialog(parent.activity, "single");
		} else if (sr.getStatus() == 10003) {
			MangoApplication.getInstance().getDataManager().clearAll();
			parent.activity.singleDialog(parent.activity, "failure");
		} else {
			ToastUtils.showShortToast(parent.activity, sr.getMessage());
			parent.activity.luckyDialog.dismiss();
		}
	}

	@Override
	public void onError(String tag, VolleyError error) {
	}
}
