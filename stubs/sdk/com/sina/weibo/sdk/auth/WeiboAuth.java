// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.WeiboAuth: holds the app's Weibo sign-in settings.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class WeiboAuth {

    final String appKey;
    final String redirectUrl;
    final String scope;

    /**
     * This stub ignores the context, while the Weibo SDK's WeiboAuth keeps it for signing in
     * through a web page.
     */
    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        this.redirectUrl = redirectUrl;
        this.scope = scope;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getScope() {
        return scope;
    }
}
