/*
 * Here "beans" is a bare number read straight into msgCount; a missing key yields 0.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class MessageCountResponse extends BaseResponse {

    @SerializedName("beans")
    int msgCount;

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
