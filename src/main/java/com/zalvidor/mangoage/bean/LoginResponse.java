/*
 * Maps "beans" to one LoginInfo and keeps its own top-level msgCount; getLoginInfo returns null
 * when the payload has no "beans" object.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class LoginResponse extends BaseResponse {

    @SerializedName("beans")
    LoginInfo loginInfo;

    int msgCount;

    public LoginInfo getLoginInfo() {
        return loginInfo;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setLoginInfo(LoginInfo loginInfo) {
        this.loginInfo = loginInfo;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
