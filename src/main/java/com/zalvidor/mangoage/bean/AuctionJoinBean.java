/*
 * A response envelope with a list of AuctionRelease entries in beans, the same shape as
 * AuctionDetailBean and AuctionReleaseBean2.
 */
package com.zalvidor.mangoage.bean;

import java.util.List;

public class AuctionJoinBean extends BaseResponse {
    private List<AuctionRelease> beans;

    public List<AuctionRelease> getBeans() {
        return beans;
    }

    public void setBeans(List<AuctionRelease> beans) {
        this.beans = beans;
    }
}
