/*
 * Two-level wrapper: "beans" is an object, not an array, mapped to MangoFanListBeans, which in
 * turn carries the entry list and the user coin total.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class MangoFanListResponse extends BaseResponse{
    @SerializedName("beans")
    MangoFanListBeans beans;
    int msgCount;

    public MangoFanListBeans getBeans() {
        return beans;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setBeans(MangoFanListBeans beans) {
        this.beans = beans;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }
}
