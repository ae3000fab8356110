package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class MangoFanHomeResponse extends BaseResponse {
    /**
     * The MangoFanHomeInfo object is read from the beans key. This response has no msgCount.
     */
    @SerializedName("beans")
    MangoFanHomeInfo fanHomeInfo;

    public MangoFanHomeInfo getFanHomeInfo() {
        return fanHomeInfo;
    }

    public void setFanHomeInfo(MangoFanHomeInfo fanHomeInfo) {
        this.fanHomeInfo = fanHomeInfo;
    }
}
