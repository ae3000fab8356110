/*
 * Maps a reply whose "beans" array becomes a list of SubscribeInfo, alongside a msgCount int.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubscribeResponse extends BaseResponse {

    int msgCount;

    /**
     * The list is null, not empty, when "beans" is absent, since Gson then leaves the field unset.
     */
    @SerializedName("beans")
    List<SubscribeInfo> subcribeList;

    public int getMsgCount() {
        return msgCount;
    }

    public List<SubscribeInfo> getSubcribeList() {
        return subcribeList;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setSubcribeList(List<SubscribeInfo> subcribeList) {
        this.subcribeList = subcribeList;
    }
}
