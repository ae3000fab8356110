// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (the app's handle on the WeChat app).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean sendReq(BaseReq req);

    /** Reads the WeChat app's answer from the Intent that started the app's answer screen and tells the handler. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
