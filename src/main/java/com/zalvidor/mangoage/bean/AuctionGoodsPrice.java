/*
 * A response envelope that reads an AuctionRecordList from the JSON key beans. That gives a list
 * of Auction rows beside BaseResponse's status and message.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class AuctionGoodsPrice extends BaseResponse {

    @SerializedName("beans")
    AuctionRecordList auctionRecordList;

    public AuctionRecordList getAuctionRecordList() {
        return auctionRecordList;
    }

    public void setAuctionRecordList(AuctionRecordList auctionRecordList) {
        this.auctionRecordList = auctionRecordList;
    }
}
