/*
 * Maps a reply whose "beans" object becomes a single ShakeResult, alongside a msgCount int.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class ShakeResultResponse extends BaseResponse {

    int msgCount;
    /**
     * The annotation binds this field to "beans", so renaming the field keeps the binding but
     * changing the string breaks it.
     */
    @SerializedName("beans")
    ShakeResult shakeResult;

    public int getMsgCount() {
        return msgCount;
    }

    public ShakeResult getShakeResult() {
        return shakeResult;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setShakeResult(ShakeResult shakeResult) {
        this.shakeResult = shakeResult;
    }

}
