/*
 * Wraps the caller's callback for the home info request and updates the cached home data before
 * forwarding every result. On status 1 with home data, the data is stored as JSON, and an offset
 * between server time and the device clock is saved. Any other status, a null reply or a network
 * error clears the expired home info.
 */
package com.zalvidor.mangoage.network;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zalvidor.mangoage.bean.HomeInfo;
import com.zalvidor.mangoage.bean.HomeInfoResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;

class HomeInfoCallback implements ResponseCallback {
	final ApiClient owner;
	final ResponseCallback callback;

	HomeInfoCallback(ApiClient owner, ResponseCallback callback){
		this.owner = owner;
		this.callback = callback;
	}

	public void onError(String requestUrl, VolleyError error) {
		owner.appPrefs.clearExpiredHomeInfo();
		if (callback != null) {
			callback.onError(requestUrl, error);
		}
	}

	public void onSuccess(String requestUrl, Object response) {
		if (response != null) {
			HomeInfoResponse homeResponse = (HomeInfoResponse) response;
			if (homeResponse.getStatus() == 1) {
				Gson gson = new Gson();
				HomeInfo homeInfo = homeResponse.getHomeInfo();
				// Status 1 with no home data forwards at once, leaving the cache neither written
				// nor cleared.
				if (homeInfo == null) {
					if (callback != null)
						callback.onSuccess(requestUrl, response);
					return;
				}
				String homeInfoStr = gson.toJson(homeInfo);
				owner.appPrefs.homeInfo.write(homeInfoStr);
				if(homeInfo.getCurStatus() != 0){
					// Server time is in seconds: a curTime of 1,000 against a clock of 999,500 ms
					// gives an offset of +500 ms.
					Long timeOffset = homeInfo.getCurTime() * 1000L - System.currentTimeMillis();
					owner.appPrefs.timeOffset.write(timeOffset);
				}
			}else{
				owner.appPrefs.clearExpiredHomeInfo();
			}
		}else{
			owner.appPrefs.clearExpiredHomeInfo();
		}
		/* ui logic */
		if (callback != null)
			callback.onSuccess(requestUrl, response);
	}
}
