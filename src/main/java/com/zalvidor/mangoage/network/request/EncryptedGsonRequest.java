/*
 * A request to the app server's API. Its constructor passes every argument straight to
 * PlainGsonRequest and adds nothing, so it behaves as that class does.
 */
package com.zalvidor.mangoage.network.request;

import com.android.volley.Response;

import java.util.Map;

/**
 * 应用服务器接口的请求。代码里没有加密用的密钥，所以参数和 PlainGsonRequest 一样按表单发送
 */
public class EncryptedGsonRequest<T> extends PlainGsonRequest<T> {

    public EncryptedGsonRequest(int method, String url, Class<T> clazz, Map params,
                                Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, clazz, params, listener, errorListener);
    }
}
