package com.zalvidor.mangoage.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvidor.mangoage.network.request.ResponseCallback;

/**
 * Error listener for plain requests; it forwards the error and request tag to the caller's
 * callback, if one was given.
 */
class SimpleErrorListener implements Response.ErrorListener {
	final ApiClient owner;
	final ResponseCallback callback;
	final String requestUrl;

	SimpleErrorListener(ApiClient owner, ResponseCallback callback, String requestUrl){
		this.owner = owner;
		this.callback = callback;
		this.requestUrl = requestUrl;
	}

	public void onErrorResponse(VolleyError error) {
		if(callback != null)
		callback.onError(requestUrl, error);
	}
}
