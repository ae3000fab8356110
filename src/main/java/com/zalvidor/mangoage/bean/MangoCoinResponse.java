/*
 * Turns the "beans" array into a list of MangoCoin entries and reads msgCount from its own key; an
 * empty array gives an empty list, and a missing key gives null.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MangoCoinResponse extends BaseResponse {
    @SerializedName("beans")
    List<MangoCoin> mangoCoinList;
    int msgCount;

    public List<MangoCoin> getMangoCoinList() {
        return mangoCoinList;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMangoCoinList(List<MangoCoin> mangoCoinList) {
        this.mangoCoinList = mangoCoinList;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
