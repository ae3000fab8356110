package com.zalvidor.mangoage.network;

import com.android.volley.Response;
import com.zalvidor.mangoage.network.request.ResponseCallback;

/**
 * Response listener for plain requests; it forwards any reply, even null, to the callback without
 * checking its status.
 */
class SimpleResponseListener implements Response.Listener {
	final ApiClient owner;
	final ResponseCallback callback;
	final String requestUrl;

	SimpleResponseListener(ApiClient owner, ResponseCallback callback, String requestUrl){
		this.owner = owner;
		this.callback = callback;
		this.requestUrl = requestUrl;
	}

	public void onResponse(Object response) {
		if(callback != null)
		callback.onSuccess(requestUrl, response);
	}
}
