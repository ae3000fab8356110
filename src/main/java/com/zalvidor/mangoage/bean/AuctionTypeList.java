/*
 * Holds only a list of AuctionType options. The list is null until set.
 */
package com.zalvidor.mangoage.bean;

import java.util.List;

public class AuctionTypeList {

    List<AuctionType> aucList;

    public List<AuctionType> getAucList() {
        return aucList;
    }

    public void setAucList(List<AuctionType> aucList) {
        this.aucList = aucList;
    }
}
