/*
 * Runs third-party sign-in through the QQ, Weibo and WeChat SDKs and then posts the resulting
 * identity to the backend "requestsignin" call. loginWithPlatform stores the chosen platform in
 * the static loginPlatform and starts that platform's flow. Results come back by different routes:
 * QQ and Weibo through this class's listener methods (with onActivityResult forwarding the SDK
 * results), and WeChat through onResume once the static weixinAuthCode is non-empty. Each route
 * fills the shared authInfo and asks the platform for the user's profile. onAuthComplete then
 * submits sign-in, and cancel and error callbacks clear the pending platform fields.
 */
package com.zalvidor.mangoage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.LoginResponse;
import com.zalvidor.mangoage.bean.WeiXinToken;
import com.zalvidor.mangoage.bean.WeiXinUserInfo;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.statistics.c.DeviceInfo;
import com.zalvidor.mangoage.util.ApiConfig;
import com.zalvidor.mangoage.util.ChannelUtil;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.InstallationId;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.ShareConfig;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.view.CustomDialog2;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录
 */

public class BaseOAuthActivity extends BaseActivity implements WeiboAuthListener, IUiListener {


    /**
     * Passed to WeiboAuth in onCreate as the redirect address, together with the app key and the
     * scope list.
     */
    public static String weiboInfoUrl = "http://open.weibo.com/apps/YOUR_WEIBO_APP_ID/info/advanced";
    /**
     * weiboAuth, ssoHandler and tencent are built in onCreate, so the login methods that use them
     * must not run before onCreate.
     */
    public WeiboAuth weiboAuth;
    public SsoHandler ssoHandler;
    public Tencent tencent;

    CustomDialog2 loadingDialog;
    String tag = "BaseOAuthActivity";
    protected boolean authRunning = false;
    String headImage;
    String nickname;
    String extraString;

    /**
     * Weibo token parsed in onComplete(Bundle); requestWeiboUserInfo dereferences it, so it must
     * be set first.
     */
    private Oauth2AccessToken accessToken;
    private UserInfo qqUserInfo = null;
    /**
     * One token object shared by every platform; each completion callback overwrites all five
     * fields, so the last platform to finish decides what submitSignIn sends.
     */
    OAuthToken authInfo = new OAuthToken();
    String userStatus = "0";
    /**
     * The static platform fields outlive any single activity instance, and any class can write
     * them; onResume and onAuthComplete read them to decide what to do next.
     */
    public static String loginPlatform = "";
    public static String weixinAuthCode = "";
    public static String secondaryPlatform = "";
    private String pendingStatus = "0";

    private String deviceId;
    private IWXAPI weixinApi;

    /**
     * Builds the sign-in form from the given token (this parameter shadows the field), the cached
     * profile fields, the installation id and device details. It sends the form as
     * "requestsignin", and LoginCallback receives the reply parsed as LoginResponse.
     */
    private void submitSignIn(final OAuthToken authInfo) {
        HashMap<String, Object> params = new HashMap<>();
        DeviceInfo deviceInfo = DeviceInfo.getInstance(this);
        params.put("functionId", "");
        params.put("headImg", headImage);
        params.put("nickname", nickname);
        params.put("openid", authInfo.openId);
        params.put("deviceid", deviceId);
        params.put("unionid", authInfo.account);
        // Maps the platform name to the backend code, for example "qq" gives 2.
        params.put("utype",
                toUtypeCode(authInfo.type));
        params.put("", ApiConfig.clientId);
        params.put("version", CommonUtils.getVersionName());
        params.put("osVersion", CommonUtils.getOsVersion());
        // devId and imei both carry getDeviceId2().
        params.put("devId", deviceInfo.getDeviceId2());
        params.put("imei", deviceInfo.getDeviceId2());
        params.put("imsi", deviceInfo.getCarrier());
        params.put("channelId", ChannelUtil.getChannel(this));
        params.put("mobileModel", deviceInfo.getModel());
        params.put("mobileBrand", deviceInfo.getBrand());
        params.put("resolution", deviceInfo.getScreenResolution());
        params.put("pageId", "110");
        ApiClient.getInstance(this).sendRequestWithDefaultUrl("requestsignin", "post", params, new LoginCallback(
                        BaseOAuthActivity.this),
                LoginResponse.class);

    }

    /**
     * 获取微信用户信息
     *
     * @param token
     */
    void fetchWeixinUserInfo(WeiXinToken token) {
        // Posts the WeChat access token and openid to the user-info URL; WeixinUserInfoCallback
        // receives the reply parsed as WeiXinUserInfo.
        String url = ApiConfig.getWeixinUserInfoUrl();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("access_token", token.getAccess_token());
        params.put("openid", token.getOpenid());
        ApiClient.getInstance(this).sendObjectRequest("getWeixinUserinfo", "post", url, params, new WeixinUserInfoCallback(
                        this),
                WeiXinUserInfo.class);
    }

    /**
     * Converts a platform name into the backend utype code (0 for unknown platforms).
     */
    private int toUtypeCode(String type) {
        // type must not be null, because equals is called on it. Tracing "sina": the first test
        // fails, the second returns 3; "facebook" falls through every test and gives 0.
        if (type.equals("qq")) {
            return 2;
        }
        if (type.equals("sina")) {
            return 3;
        }
        if (type.equals("weixin")) {
            return 1;
        }
        return 0;
    }

    private void handleAuthFallback(final OAuthToken authInfo, String extra) {
    }

    /**
     * Calling this with loginPlatform set submits sign-in and then clears loginPlatform, so a
     * later callback cannot submit again. Otherwise it goes to handleAuthFallback and clears
     * secondaryPlatform.
     */
    protected void onAuthComplete(OAuthToken authInfo, String extra) {
        Logger.info("base oauth activity", "onDoAuthComplete platform:" + loginPlatform);

        if (!TextUtils.isEmpty(loginPlatform)) {
            submitSignIn(authInfo);
            loginPlatform = "";
        } else {
            handleAuthFallback(authInfo, extra);
            secondaryPlatform = "";
        }
    }

    /**
     * The platform is stored before the flow starts because the asynchronous callbacks and
     * onResume read it. An unrecognised name is still stored, but no flow starts.
     */
    public void loginWithPlatform(String platform) {
        Logger.info("base oauth activity", "platform:" + platform);
        loginPlatform = platform;
        Logger.info("base oauth activity", "platformSignin:" + loginPlatform);
        if (platform.equals("qq")) {
            this.loginWithQq();
        } else if (platform.equals("sina")) {
            this.loginWithWeibo();
        } else if (platform.equals("weixin")) {
            this.loginWithWeixin();
        }
    }

    /**
     * Ends any valid session first so the user is always asked again. Results arrive at this
     * activity's IUiListener methods onComplete(Object), onError and onCancel.
     */
    public void loginWithQq() {
        if (tencent.isSessionValid()) {
            tencent.logout(this);
        }
        tencent.login(this, "all", this);
    }


    /**
     * Exchanges weixinAuthCode for a token using the app id and secret from the share config, with
     * the standard OAuth2 authorization_code grant. WeixinTokenCallback receives the reply parsed
     * as WeiXinToken.
     */
    private void requestWeixinToken() {
        String url = ApiConfig.getWeixinTokenUrl();
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("appid", ShareConfig.loadShareConfig().getProperty("WEIXIN_APP_KEY"));
        params.put("secret", ShareConfig.loadShareConfig().getProperty("WEIXIN_APP_KEY_SEC"));
        params.put("code", weixinAuthCode);
        params.put("grant_type", "authorization_code");

        ApiClient.getInstance(this).sendObjectRequest("getweixintoken", "post", url, params, new WeixinTokenCallback(this),
                WeiXinToken.class);

    }

    /**
     * Without a valid session that has an openid, this returns silently and the QQ flow goes no
     * further.
     */
    private void requestQqUserInfo() {
        if (!isQqSessionValid()) {
            return;
        }

        QqLoginListener infoListener = new QqLoginListener(BaseOAuthActivity.this);
        qqUserInfo = new UserInfo(BaseOAuthActivity.this, tencent.getQQToken());
        qqUserInfo.getUserInfo(infoListener);

    }

    /**
     * Receives the result of UsersAPI.show issued by requestWeiboUserInfo.
     */
    private RequestListener weiboUserListener = new WeiboRequestListener(this);

    private void requestWeiboUserInfo() {
        UsersAPI usersAPI = new UsersAPI(accessToken);
        // Long.parseLong throws NumberFormatException if the uid is not numeric.
        usersAPI.show(Long.parseLong(accessToken.getUid()), weiboUserListener);
    }

    /**
     * A missing Weibo app gives a toast, and clearPlatform stops a stale platform from steering
     * later callbacks. Otherwise SSO starts, and its result returns through onActivityResult.
     */
    public void loginWithWeibo() {
        IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, ShareConfig.loadShareConfig().getProperty("SINA_WEIBO_APP_KEY"));
        mWeiboShareAPI.registerApp();

        if (!mWeiboShareAPI.isWeiboAppInstalled()) {
            ToastUtils.showShortToast(BaseOAuthActivity.this, "新浪微博没有安装");
            clearPlatform();
        } else {
            ssoHandler.authorize(BaseOAuthActivity.this);
        }
    }

    /**
     * The WeChat API is created and registered once for each activity instance.
     */
    public void loginWithWeixin() {
        if (null == weixinApi) {
            Logger.error(tag, ShareConfig.loadShareConfig().getProperty("WEIXIN_APP_KEY"));
            weixinApi = WXAPIFactory.createWXAPI(this, ShareConfig.loadShareConfig().getProperty("WEIXIN_APP_KEY"), true);
            weixinApi.registerApp(ShareConfig.loadShareConfig().getProperty("WEIXIN_APP_KEY"));
        }
        if (weixinApi.isWXAppInstalled()) {
            System.out.println("是否安装了微信：" + weixinApi.isWXAppInstalled());
            SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for the profile permission that the user-info request needs
            // later. The flow continues in onResume once weixinAuthCode is non-empty.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            weixinApi.sendReq(req);
        } else {
            showOtherLoginDialog();
            clearPlatform();
        }
    }

    /**
     * 弹出微信未安装对话框
     */
    private void showOtherLoginDialog() {
        // Shown when WeChat is not installed; ShareDialogViewAdapter handles its button.
        new DialogFactory().showShakeTicketKtDialog(this, getString(R.string.Dialog_Remind), getString(R.string.Diaog_content_weixin), "",
                "", "选择其他方式", new ShareDialogViewAdapter(BaseOAuthActivity.this));
    }

    /**
     * Clears the pending login platforms.
     */
    public void clearPlatform() {
        // Clears only the two platform fields; weixinAuthCode is left as it is.
        loginPlatform = "";
        secondaryPlatform = "";
    }

    protected void onAuthHook() {
    }

    public boolean isQqSessionValid() {
        // Checks for null first, so it is false before onCreate has built tencent.
        return null != tencent && (tencent.isSessionValid() && tencent.getQQToken().getOpenId() != null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.info("Baseauthactivity","onActivityResult");
        // QQ login result
        if (requestCode == 10100 &&
                resultCode == 10101 && data != null) {
            // handleLoginData hands the login data to this activity's IUiListener methods.
            tencent.handleLoginData(data, this);
        }

        super.onActivityResult(requestCode, resultCode, data);

        Log.i("base auth activity", "onActivityResult requestCode = " + requestCode);

        if (resultCode == Activity.RESULT_OK) {
            Log.i("requestCode", "" + requestCode);
            // Weibo SSO result
            if (requestCode == 32973) {
                if (ssoHandler != null) {
                    // authorizeCallBack finishes SSO and calls back onComplete(Bundle), onCancel
                    // or onWeiboException.
                    ssoHandler.authorizeCallBack(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onCancel() {
        // Both listener interfaces declare onCancel(), so a cancel from Weibo or from QQ clears
        // both pending platforms.
        loginPlatform = "";
        secondaryPlatform = "";
    }

    @Override
    public void onComplete(Bundle values) {
        // For Weibo, openId takes the bundle's "uid" value and accessToken its "access_token"
        // value (the local variable names are crossed), and account stays blank. The profile
        // request follows.
        accessToken = Oauth2AccessToken.parseAccessToken(values);
        String uid = values.getString("access_token");
        String expires_in = values.getString("expires_in");
        String access_token = values.getString("uid");
        authInfo.type = "sina";
        authInfo.account = "";
        authInfo.openId = access_token;
        authInfo.accessToken = uid;
        authInfo.expiresIn = expires_in;
        Logger.info("sina onComplete", authInfo.toString());

        requestWeiboUserInfo();

    }

    @Override
    public void onComplete(Object object) {
        Logger.info("base oauth activity", "qq onComplete platform:" + loginPlatform);
        String openid = "";
        String expires_in = "";
        String access_token = "";
        try {
            JSONObject qqInfo = (JSONObject) object;

            if (qqInfo.has("openid")) {
                openid = qqInfo.getString("openid");
            }

            if (qqInfo.has("access_token")) {
                access_token = qqInfo.getString("access_token");
            }

            if (qqInfo.has("expires_in")) {
                expires_in = qqInfo.getString("expires_in");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            loginPlatform = "";
        }

        authInfo.type = "qq";
        authInfo.account = "";
        authInfo.openId = openid;
        authInfo.accessToken = access_token;
        authInfo.expiresIn = expires_in;
        Logger.info("qq onComplete", authInfo.toString());

        // Loading openid and token into the Tencent instance lets isQqSessionValid pass and gives
        // UserInfo its credentials.
        tencent.setOpenId(openid);
        tencent.setAccessToken(access_token, expires_in);
        Logger.info("base oauth activity", "qq onComplete platform:" + loginPlatform);
        requestQqUserInfo();

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //sina - login
        weiboAuth = new WeiboAuth(this,
                ShareConfig.loadShareConfig().getProperty("SINA_WEIBO_APP_KEY"),
                weiboInfoUrl,
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog" + "," + "invitation_write");
        ssoHandler = new SsoHandler(this, weiboAuth);

        //qq
        tencent = Tencent.createInstance(ShareConfig.loadShareConfig().getProperty("QQ_APP_KEY"), this);
        InstallationId inId = new InstallationId();
        deviceId = InstallationId.getInstallationId(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses a loading dialog that is still showing so it does not outlive the activity
        // window.
        if (null != loadingDialog) {
            this.loadingDialog.dismiss();
        }

    }

    @Override
    public void onError(UiError uiError) {
        Logger.info(tag, " qq bind onError");
        loginPlatform = "";
        secondaryPlatform = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.info(tag, "onResume");
        if (!TextUtils.isEmpty(weixinAuthCode) && (loginPlatform.equals("weixin") || secondaryPlatform
                .equals("weixin"))) {
            requestWeixinToken();
        } else if (loginPlatform.equals("weixin") && TextUtils.isEmpty(weixinAuthCode)) {
            loginPlatform = "";
        } else if (secondaryPlatform.equals("weixin") && TextUtils.isEmpty(weixinAuthCode)) {
            secondaryPlatform = "";
        }

    }

    @Override
    public void onWeiboException(WeiboException e) {
        loginPlatform = "";
    }

}
