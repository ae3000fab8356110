/*
 * Receives the Weibo user-info reply for BaseOAuthActivity. A parsed user fills the nickname,
 * avatar, gender code and description, then onAuthComplete runs. An unparsable reply is logged and
 * shown as a toast. An SDK exception clears loginPlatform and shows the parsed error.
 */
package com.zalvidor.mangoage.activity;

import android.widget.Toast;

import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.Logger;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.model.ErrorInfo;
import com.sina.weibo.sdk.openapi.model.SinaUser;

class WeiboRequestListener implements RequestListener {

    final BaseOAuthActivity activity;

    WeiboRequestListener(BaseOAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        // When isValidText rejects the response, nothing is shown and no callback runs.
        if (CommonUtils.isValidText(response)) {
            // 调用 User#parse 将JSON串解析成User对象
            SinaUser user = SinaUser.parse(response);
            if (user != null) {
                Logger.info(
                        "getSinaUserInfo",
                        "获取User信息成功，用户昵称："
                                + user.screen_name);
                activity.nickname = user.screen_name;
                activity.headImage = user.profile_image_url;
                // Gender maps n to 0, m to 1 and f to 2. Any other value leaves userStatus
                // unchanged, and a null gender throws.
                if (user.gender.equals("n")) {
                    activity.userStatus = "0";
                } else if (user.gender.equals("m")) {
                    activity.userStatus = "1";
                } else if (user.gender.equals("f")) {
                    activity.userStatus = "2";
                }
                activity.extraString = user.description;

                // onAuthComplete runs only after every profile field above is set.
                activity.onAuthComplete(activity.authInfo, activity.authInfo.type);

            } else {

                Logger.info("2222sina onComplete", response);
                Toast.makeText(activity.getApplicationContext(), response,
                        Toast.LENGTH_LONG).show();

            }
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        BaseOAuthActivity.loginPlatform = "";
        // The exception message is parsed into ErrorInfo, and its toString is the text the user
        // sees.
        ErrorInfo info = ErrorInfo.parse(e.getMessage());
        Logger.info("2222sina onComplete", info.toString());
        Toast.makeText(activity.getApplicationContext(), info.toString(),
                Toast.LENGTH_LONG).show();
    }

}
