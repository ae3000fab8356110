/*
 * Plain holder for one third-party login: platform type, account, access token, open id and token
 * lifetime. All are public strings set directly by callers.
 */
package com.zalvidor.mangoage.activity;

public class OAuthToken {


    /**
     * 第三方 slug
     */
    public String type;

    public String account;
    /**
     * 授权token
     */
    public String accessToken;

    /**
     * 用户openid （微信、新浪、QQ、微信）
     */
    public String openId;

    /**
     * access_token生命周期
     */
    public String expiresIn;

    @Override
    public String toString() {
        // expiresIn is kept as a string, so toString prints it as given.
        return "MyToken [type=" + type
                + ", account=" + account + ", token=" + accessToken
                + ", openid=" + openId
                + ", expires_in=" + expiresIn + "]";
    }

}
