/*
 * Receives the QQ user-info reply for BaseOAuthActivity. It copies the avatar, nickname and gender
 * into the activity, then hands the stored authInfo and its type to onAuthComplete. Cancel and
 * error clear the static loginPlatform instead.
 */
package com.zalvidor.mangoage.activity;

import android.widget.Toast;

import com.zalvidor.mangoage.util.Logger;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginListener implements IUiListener {

    final BaseOAuthActivity activity;

    QqLoginListener(BaseOAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        BaseOAuthActivity.loginPlatform = "";
        Logger.info("getuserinfo", "onCancel");
    }

    @Override
    public void onComplete(Object json) {
        Logger.info("getuserinfo", "onComplete");
        JSONObject obj;

        // The cast assumes the SDK passes a JSONObject; a null fails at the first has call.
        obj = (JSONObject) json;

        try {
            if (obj.has("figureurl_qq_2")) {
                activity.headImage = obj.getString("figureurl_qq_2");
            }
            if (obj.has("nickname")) {
                activity.nickname = obj.getString("nickname");
            }
            if (obj.has("gender")) {
                // Any gender other than 男 becomes 2, including an empty value. A missing gender
                // key leaves userStatus unchanged.
                if (obj.getString("gender").equals("男")) {
                    activity.userStatus = "1";
                } else
                    activity.userStatus = "2";
            }
        } catch (JSONException e) {
            // A read failure clears loginPlatform, but onAuthComplete below still runs with
            // whatever fields were set before it.
            BaseOAuthActivity.loginPlatform = "";
            e.printStackTrace();
        }
        Logger.info("base oauth activity",
                "getQQUserInfo onComplete platform:" + BaseOAuthActivity.loginPlatform);
        activity.onAuthComplete(activity.authInfo, activity.authInfo.type);
    }

    @Override
    public void onError(UiError e) {
        BaseOAuthActivity.loginPlatform = "";
        Logger.info("getuserinfo", "onerror" + e.errorCode + "|"
                + e.errorDetail + "|" + e.errorMessage);
        // Only error code -2 gets a toast; every other error is only logged.
        if (e.errorCode == -2) {
            Toast.makeText(activity.getApplicationContext(), "网络不给力，请连接网络",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
