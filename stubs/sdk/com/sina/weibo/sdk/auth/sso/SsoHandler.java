// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.sso.SsoHandler (sign-in through the Weibo app).
// authorize() asks the Weibo app with an Intent when it is there, and authorizeCallBack() hands its answer
// (the result Intent's extras) to the listener; without the Weibo app the listener gets onCancel().
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class SsoHandler {

    private static final int REQUEST_CODE_SSO_AUTH = 32973;

    private final Activity activity;
    private final WeiboAuth weiboAuth;
    private WeiboAuthListener listener;

    public SsoHandler(Activity activity, WeiboAuth weiboAuth) {
        this.activity = activity;
        this.weiboAuth = weiboAuth;
    }

    public void authorize(WeiboAuthListener listener) {
        this.listener = listener;
        Intent intent = new Intent();
        intent.setClassName("com.sina.weibo", "com.sina.weibo.SSOActivity");
        intent.putExtra("appKey", weiboAuth.getAppKey());
        intent.putExtra("redirectUri", weiboAuth.getRedirectUrl());
        intent.putExtra("scope", weiboAuth.getScope());
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            listener.onCancel();
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CODE_SSO_AUTH);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_SSO_AUTH || listener == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            listener.onCancel();
            return;
        }
        String error = data.getStringExtra("error");
        if (error != null) {
            listener.onWeiboException(new WeiboException(error));
            return;
        }
        listener.onComplete(data.getExtras());
    }
}
