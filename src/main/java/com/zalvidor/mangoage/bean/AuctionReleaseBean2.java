/*
 * A response envelope holding the AuctionRelease list directly in beans, without the nested
 * wrapper that AuctionReleaseRespose uses.
 */
package com.zalvidor.mangoage.bean;

import java.util.List;

public class AuctionReleaseBean2 extends BaseResponse{
    private List<AuctionRelease> beans;

    public List<AuctionRelease> getBeans() {
        return beans;
    }

    public void setBeans(List<AuctionRelease> beans) {
        this.beans = beans;
    }
}
