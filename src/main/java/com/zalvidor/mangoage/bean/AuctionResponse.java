/*
 * A response envelope that reads an AuctionList from the JSON key beans, giving Auction rows and
 * userCoin together.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class AuctionResponse extends BaseResponse {

    @SerializedName("beans")
    AuctionList auctionList;

    public AuctionList getAuctionList() {
        return auctionList;
    }

    public void setAuctionList(AuctionList auctionList) {
        this.auctionList = auctionList;
    }

}
