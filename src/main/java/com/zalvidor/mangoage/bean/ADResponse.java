/*
 * A response envelope that extends BaseResponse. Gson fills adMessage from the JSON key beans, and
 * msgCount is an int count carried beside it.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class ADResponse extends BaseResponse {

    @SerializedName("beans")
    private ADMessage adMessage;

    private int msgCount;

    public ADMessage getAdMessage() {
        return adMessage;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setAdMessage(ADMessage adMessage) {
        this.adMessage = adMessage;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
