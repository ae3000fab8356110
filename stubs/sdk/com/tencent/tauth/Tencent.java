// Stand-in for the QQ Connect SDK's com.tencent.tauth.Tencent (QQ login and share, not served by any registry).
// Login and share requests go to the QQ app through an Intent when it is installed, and the Intent it answers
// with is handed to the listener; without the QQ app the listener gets onCancel(), as when the user backs out.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QQ_AGENT = "com.tencent.open.agent.AgentActivity";
    private static final int REQUEST_LOGIN = 10100;
    private static final int REQUEST_SHARE_QQ = 10103;
    private static final int REQUEST_SHARE_QZONE = 10104;

    private final QQToken token;
    private IUiListener shareListener;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void logout(Context context) {
        token.setOpenId(null);
        token.setAccessToken(null, "0");
    }

    /** The QQ app answers through the activity's onActivityResult; the app passes that on to handleLoginData. */
    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = qqIntent("action_login");
        intent.putExtra("scope", scope);
        return start(activity, intent, REQUEST_LOGIN, listener) ? 0 : -1;
    }

    public void handleLoginData(Intent data, IUiListener listener) {
        deliver(data, listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "action_share", params, REQUEST_SHARE_QQ, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, "action_share_qzone", params, REQUEST_SHARE_QZONE, listener);
    }

    /** Hands a share answer to the listener of the pending share; false when it is not one. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode != REQUEST_SHARE_QQ && requestCode != REQUEST_SHARE_QZONE) || shareListener == null) {
            return false;
        }
        IUiListener listener = shareListener;
        shareListener = null;
        deliver(resultCode == Activity.RESULT_CANCELED ? null : data, listener);
        return true;
    }

    private void share(Activity activity, String action, Bundle params, int requestCode, IUiListener listener) {
        Intent intent = qqIntent(action);
        intent.putExtras(params);
        if (start(activity, intent, requestCode, listener)) {
            shareListener = listener;
        }
    }

    private Intent qqIntent(String action) {
        Intent intent = new Intent();
        intent.setClassName(QQ_PACKAGE, QQ_AGENT);
        intent.putExtra("key_action", action);
        intent.putExtra("client_id", token.getAppId());
        return intent;
    }

    private static boolean start(Activity activity, Intent intent, int requestCode, IUiListener listener) {
        if (activity.getPackageManager().resolveActivity(intent, 0) == null) {
            listener.onCancel();
            return false;
        }
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    /** The QQ app's answer: key_error_code / key_error_msg / key_error_detail, or key_response (JSON). */
    private static void deliver(Intent data, IUiListener listener) {
        if (data == null) {
            listener.onCancel();
            return;
        }
        int code = data.getIntExtra("key_error_code", 0);
        if (code != 0) {
            listener.onError(new UiError(code, data.getStringExtra("key_error_msg"),
                    data.getStringExtra("key_error_detail")));
            return;
        }
        String response = data.getStringExtra("key_response");
        if (response == null) {
            listener.onCancel();
            return;
        }
        try {
            listener.onComplete(new JSONObject(response));
        } catch (JSONException e) {
            listener.onError(new UiError(-4, "服务器返回数据格式有误!", response));
        }
    }
}
