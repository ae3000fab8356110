/*
 * Handles failures of encrypted requests. It logs the error message under the client's log tag and
 * forwards the error with the request tag to the caller's callback, if there is one.
 */
package com.zalvidor.mangoage.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.Logger;

class ErrorResponseListener implements Response.ErrorListener {
	final ApiClient owner;
	final ResponseCallback callback;
	final String requestUrl;

	ErrorResponseListener(ApiClient owner, ResponseCallback callback, String requestUrl) {
		this.owner = owner;
		this.callback = callback;
		this.requestUrl = requestUrl;
	}

	public void onErrorResponse(VolleyError error) {
		Logger.error(owner.tag, "onErrorResponse---" + error.getMessage());
		if (CommonUtils.isNetworkAvailable()) {
		}
		if (callback != null)
			callback.onError(requestUrl, error);
	}
}
