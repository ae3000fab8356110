/*
 * Second step of Weixin login, after WeixinTokenCallback. A profile without an error code supplies
 * the nickname, avatar and sex. onAuthComplete then runs with the authInfo filled in the first
 * step. An error code or a network error clears both static platform fields and shows a toast.
 */
package com.zalvidor.mangoage.activity;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.bean.WeiXinUserInfo;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.ToastUtils;

class WeixinUserInfoCallback implements ResponseCallback {
    final BaseOAuthActivity activity;

    WeixinUserInfoCallback(BaseOAuthActivity activity) {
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
        WeiXinUserInfo userInfo = (WeiXinUserInfo) requestObj;
        Logger.info(activity.tag, userInfo.toString());
        if (!TextUtils.isEmpty(userInfo.getErrcode())) {
            BaseOAuthActivity.loginPlatform = "";
            BaseOAuthActivity.secondaryPlatform = "";
            ToastUtils.showShortToast(activity, "微信授权失败");
        } else {
            activity.nickname = userInfo.getNickname();
            activity.headImage = userInfo.getHeadimgurl();
            // The numeric sex is stored as its string form; for example, 1 becomes the string 1.
            activity.userStatus = String.valueOf(userInfo.getSex());
            activity.onAuthComplete(activity.authInfo, activity.authInfo.type);
        }
    }
}
