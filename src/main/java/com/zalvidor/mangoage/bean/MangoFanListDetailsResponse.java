/*
 * Reads one MangoFanListDetails from "beans" and msgCount from its own key; getDetails returns
 * null if "beans" is absent, so callers must check before reading fields.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class MangoFanListDetailsResponse extends BaseResponse {
    @SerializedName("beans")
    MangoFanListDetails details;
    int msgCount;

    public MangoFanListDetails getDetails() {
        return details;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setDetails(MangoFanListDetails details) {
        this.details = details;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
