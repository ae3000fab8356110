/*
 * Parses the "beans" array into a list of IntegralList entries and keeps msgCount next to it; list
 * is null, not empty, when the key is absent.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IntegralListResponse extends BaseResponse {
    @SerializedName("beans")
    List<IntegralList> list;
    int msgCount;

    public List<IntegralList> getList() {
        return list;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setList(List<IntegralList> list) {
        this.list = list;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
