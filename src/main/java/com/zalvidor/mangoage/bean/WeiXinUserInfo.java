package com.zalvidor.mangoage.bean;

/**
 * Answer of WeChat's sns/userinfo. Field names are the JSON keys; sex is 1 male, 2 female, 0
 * unknown; errcode is set only on a refusal (41001: no access token).
 */
public class WeiXinUserInfo {

    private String nickname;
    private String headimgurl;
    private int sex;
    private String errcode;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }

    public String getErrcode() {
        return errcode;
    }

    @Override
    public String toString() {
        return "WeiXinUserInfo [nickname=" + nickname + ", headimgurl=" + headimgurl + ", sex=" + sex
                + ", errcode=" + errcode + "]";
    }
}
