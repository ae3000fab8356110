/*
 * A response envelope whose beans field holds a list of AuctionRelease entries, on top of
 * BaseResponse's fields.
 */
package com.zalvidor.mangoage.bean;

import java.util.List;

public class AuctionDetailBean  extends BaseResponse{
    private List<AuctionRelease> beans;

    public List<AuctionRelease> getBeans() {
        return beans;
    }

    public void setBeans(List<AuctionRelease> beans) {
        this.beans = beans;
    }
}
