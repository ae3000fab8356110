/*
 * A response envelope that adds two things to BaseResponse's status and message: a list of AddList
 * addresses read from the JSON key beans, and an int msgCount.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddListResponse extends BaseResponse {


    /**
     * This field is package-private, like addList, so code in this package can read it without the
     * getter. It is 0 when never set.
     */
    int msgCount ;
    @SerializedName("beans")
    List<AddList> addList;

    public List<AddList> getAddList() {
        return addList;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setAddList(List<AddList> addList) {
        this.addList = addList;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
