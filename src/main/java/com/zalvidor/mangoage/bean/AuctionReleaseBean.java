/*
 * Not a response envelope itself. AuctionReleaseRespose carries it in beans, and it holds the
 * AuctionRelease list under auctionList.
 */
package com.zalvidor.mangoage.bean;

import java.util.List;

public class AuctionReleaseBean {

    private List<AuctionRelease> auctionList;

    public List<AuctionRelease> getAuctionList() {
        return auctionList;
    }

    public void setAuctionList(List<AuctionRelease> auctionList) {
        this.auctionList = auctionList;
    }
}
