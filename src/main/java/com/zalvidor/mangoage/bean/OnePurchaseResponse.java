/*
 * Reads the "beans" array into OnePurchaseList items and msgCount from its own key; an empty array
 * yields an empty list, and a missing one leaves it null.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnePurchaseResponse extends BaseResponse {

    @SerializedName("beans")
    List<OnePurchaseList> list;

    int msgCount;

    public List<OnePurchaseList> getList() {
        return list;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setList(List<OnePurchaseList> list) {
        this.list = list;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
