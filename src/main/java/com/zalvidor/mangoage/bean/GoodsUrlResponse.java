/*
 * Carries a single string read from the JSON key "beans" into goodsUrl, alongside whatever
 * BaseResponse holds.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class GoodsUrlResponse extends BaseResponse {
    @SerializedName("beans")
    String goodsUrl;

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }
}
