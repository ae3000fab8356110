/*
 * Handles successful replies from encrypted requests. It updates the gift count and reacts to two
 * special status codes before forwarding every non-null reply to the caller's callback. A null
 * reply is dropped and the callback is not called.
 */
package com.zalvidor.mangoage.network;

import android.content.Intent;

import com.android.volley.Response;
import com.zalvidor.mangoage.activity.BindPhoneUpDataActivity;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.UserSession;

import java.util.Map;

class BaseResponseListener implements Response.Listener {
	final ApiClient owner;
	final Map params;
	final ResponseCallback callback;
	/**
	 * Holds the request tag given to ApiClient.sendRequest, not a URL.
	 */
	final String requestUrl;

	BaseResponseListener(ApiClient owner, Map params, ResponseCallback callback, String requestUrl){
		this.owner = owner;
		this.params = params;
		this.callback = callback;
		this.requestUrl = requestUrl;
	}

	public void onResponse(Object response) {
		if (response != null) {
			BaseResponse base = (BaseResponse) response;
			if (base.getNoticeBean() != null) {
				// Whenever a notice is present, its treasury count becomes the stored gift count,
				// whatever the status.
				UserSession.setGiftNum(base.getNoticeBean().getTreasuryCount());
			}
			if (base.getStatus() == -99999) /* 登录超时 */ {
				// errorShown means at most one box is open at a time, and it is shown only while
				// the app is in the foreground or visible.
				if(!owner.errorShown && owner.isAppRunning(owner.context.getPackageName(),owner.context)){ 	//如果app一直处于前台，则只提示一次
					owner.errorShown = true;
					owner.showErrorDialog(base.getMessage());
				}
			}else if(base.getStatus() == -99998){ //处理账号未绑定手机号情况
				// containsValue checks every parameter value, not only functionId, so any of these
				// six ids appearing anywhere suppresses the bind-phone screen.
				if(!params.containsValue("TRE00001")){
					if(!params.containsValue("PRE00001"))
					if(!params.containsValue("PRE00002"))
					if(!params.containsValue("PRE00003"))
					if(!params.containsValue("PRE00004"))
					if(!params.containsValue("PRE00005")){

						Intent intent = new Intent();
						intent.setClass(owner.context, BindPhoneUpDataActivity.class);
						// NEW_TASK is required because the context may not be an activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						owner.context.startActivity(intent);
					}
				}
			}
			/* ui logic */
			if (callback != null)
				callback.onSuccess(requestUrl, response);
		}
	}
}
