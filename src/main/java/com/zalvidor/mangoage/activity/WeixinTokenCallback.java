/*
 * First step of Weixin login. It copies the union id, open id, access token and lifetime from the
 * token reply into authInfo. If the reply carries no error code, it asks fetchWeixinUserInfo for
 * the profile. Otherwise, and on a network error, it clears both static platform fields and shows
 * a toast.
 */
package com.zalvidor.mangoage.activity;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.bean.WeiXinToken;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.ToastUtils;

class WeixinTokenCallback implements ResponseCallback {
    final BaseOAuthActivity activity;

    WeixinTokenCallback(BaseOAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String url, VolleyError errorMsg) {
        BaseOAuthActivity.loginPlatform = "";
        BaseOAuthActivity.secondaryPlatform = "";
        ToastUtils.showShortToast(activity, "微信授权失败");
    }

    @Override
    public void onSuccess(String url, Object requestObj) {
        WeiXinToken token = (WeiXinToken) requestObj;
        Logger.info(activity.tag, "weixintoken received");

        // authInfo is filled before the error check, so a failed reply still overwrites the
        // previous values.
        activity.authInfo.type = "weixin";
        activity.authInfo.account = token.getUnionid();
        activity.authInfo.openId = token.getOpenid();
        activity.authInfo.accessToken = token.getAccess_token();
        // Example: an expires_in of 7200 is stored as the string 7200.
        activity.authInfo.expiresIn = String.valueOf(token.getExpires_in());
        if (TextUtils.isEmpty(token.getErrcode())) {
            activity.fetchWeixinUserInfo(token);
        } else {
            BaseOAuthActivity.loginPlatform = "";
            BaseOAuthActivity.secondaryPlatform = "";
            ToastUtils.showShortToast(activity, "微信授权失败");
        }
    }
}
