package com.zalvidor.mangoage.network;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.bean.MessageCountResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;

class MsgCountCallback implements ResponseCallback {
	final ApiClient owner;
	final ResponseCallback callback;

	MsgCountCallback(ApiClient owner, ResponseCallback callback){
		this.owner = owner;
		this.callback = callback;
	}

	public void onError(String requestUrl, VolleyError error) {
	}

	public void onSuccess(String requestUrl, Object response) {
		if (response != null) {
			MessageCountResponse msgResponse = (MessageCountResponse) response;
			if (msgResponse != null && msgResponse.getStatus() == 1) {
				if (msgResponse.getMsgCount() > 0) {
					owner.appPrefs.isNoticeUnread.write(true);
				} else {
					owner.appPrefs.isNoticeUnread.write(false);
				}
			}
		}
		if (callback != null)
			callback.onSuccess(requestUrl, response);
	}
}
