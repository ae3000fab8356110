/*
 * Same shape as the other list responses: "beans" becomes a List of MyGivingList, msgCount comes
 * from its own key, and a missing array leaves the list null.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyGivingResponse extends BaseResponse {
    @SerializedName("beans")
    List<MyGivingList> list;
    int msgCount;

    public List<MyGivingList> getList() {
        return list;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setList(List<MyGivingList> list) {
        this.list = list;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
