/*
 * Holds only a list of Auction rows, which AuctionGoodsPrice reads from the JSON key beans.
 */
package com.zalvidor.mangoage.bean;

import java.util.List;

public class AuctionRecordList {

    List<Auction> aucList;

    public List<Auction> getAucList() {
        return aucList;
    }

    public void setAucList(List<Auction> aucList) {
        this.aucList = aucList;
    }
}
