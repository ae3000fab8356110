/*
 * A response envelope that wraps a single AuctionDetailInfo in beans, not a list as several
 * sibling envelopes do.
 */
package com.zalvidor.mangoage.bean;

public class AuctionDetailInfoBean extends BaseResponse {

    private AuctionDetailInfo beans;

    public AuctionDetailInfo getBeans() {
        return beans;
    }

    public void setBeans(AuctionDetailInfo beans) {
        this.beans = beans;
    }
}
