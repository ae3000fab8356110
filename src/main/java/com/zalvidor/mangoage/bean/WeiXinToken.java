package com.zalvidor.mangoage.bean;

/**
 * Answer of WeChat's sns/oauth2/access_token. Field names are the JSON keys; errcode is set only
 * when WeChat refuses the code.
 */
public class WeiXinToken {

    private String access_token;
    private int expires_in;
    private String openid;
    private String unionid;
    private String errcode;

    public String getAccess_token() {
        return access_token;
    }

    public int getExpires_in() {
        return expires_in;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getErrcode() {
        return errcode;
    }
}
