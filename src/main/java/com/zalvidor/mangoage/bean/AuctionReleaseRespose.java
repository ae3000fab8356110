/*
 * A response envelope whose beans holds an AuctionReleaseBean, so the list sits one level deeper,
 * under beans.auctionList.
 */
package com.zalvidor.mangoage.bean;

public class AuctionReleaseRespose extends BaseResponse {

    private AuctionReleaseBean beans;

    public AuctionReleaseBean getBeans() {
        return beans;
    }

    public void setBeans(AuctionReleaseBean beans) {
        this.beans = beans;
    }
}
