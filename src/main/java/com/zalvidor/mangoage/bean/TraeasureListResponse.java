/*
 * Response wrapper whose beans JSON array Gson decodes into a List of TraeasureList entries,
 * alongside msgCount and whatever fields BaseResponse declares.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TraeasureListResponse extends BaseResponse {

    /**
     * If the beans key is absent, list stays null rather than empty, so callers should check for
     * null before iterating.
     */
    @SerializedName("beans")
    List<TraeasureList> list;
    int msgCount;

    public List<TraeasureList> getList() {
        return list;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setList(List<TraeasureList> list) {
        this.list = list;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
