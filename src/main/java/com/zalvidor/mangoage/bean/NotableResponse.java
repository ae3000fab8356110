/*
 * Maps the "beans" array to ADMessageBean items and keeps msgCount beside it; unlike most
 * siblings, both fields are private, so access from this package goes through the accessors.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotableResponse extends BaseResponse {

    @SerializedName("beans")
    private List<ADMessageBean> notables;
    private int msgCount;

    public int getMsgCount() {
        return msgCount;
    }

    public List<ADMessageBean> getNotables() {
        return notables;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setNotables(List<ADMessageBean> notables) {
        this.notables = notables;
    }
}
