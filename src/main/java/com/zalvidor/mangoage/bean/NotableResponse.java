package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotableResponse extends BaseResponse {

    /**
     * Notables come from the beans key. Both fields are private, which Gson fills all the same.
     */
    @SerializedName("beans")
    private List<Notable> notables;
    private int msgCount;

    public int getMsgCount() {
        return msgCount;
    }

    public List<Notable> getNotables() {
        return notables;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setNotables(List<Notable> notables) {
        this.notables = notables;
    }
}
