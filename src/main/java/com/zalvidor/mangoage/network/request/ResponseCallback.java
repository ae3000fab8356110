/*
 * Callback for a request's end, with the request URL passed back as the key.
 */
package com.zalvidor.mangoage.network.request;

import com.android.volley.VolleyError;

/**
 * 网络请求的回调：url 为请求的标识，成功时带回解析好的对象
 */
public interface ResponseCallback {

    void onSuccess(String url, Object requestObj);

    void onError(String url, VolleyError errorMsg);
}
