/*
 * Wraps a single HomeInfo parsed from the "beans" key, plus an unannotated msgCount that maps to a
 * key of the same name.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class HomeInfoResponse extends BaseResponse {
    @SerializedName("beans")
    HomeInfo homeInfo;
    int msgCount;

    public HomeInfo getHomeInfo() {
        return homeInfo;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setHomeInfo(HomeInfo homeInfo) {
        this.homeInfo = homeInfo;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
