/*
 * Response wrapper that maps the beans key to one UpData object plus msgCount. Here beans must be
 * a JSON object, not an array.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class UpDataResponse extends BaseResponse {

    @SerializedName("beans")
    UpData data;
    int msgCount;

    public UpData getData() {
        return data;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setData(UpData data) {
        this.data = data;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
