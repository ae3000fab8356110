/*
 * The payload AuctionResponse reads from beans: a list of Auction rows plus an int userCoin. The
 * list is null and userCoin is 0 when absent.
 */
package com.zalvidor.mangoage.bean;

import java.util.List;

public class AuctionList {

    List<Auction> aucList;
    int userCoin;

    public List<Auction> getAucList() {
        return aucList;
    }

    public int getUserCoin() {
        return userCoin;
    }

    public void setAucList(List<Auction> aucList) {
        this.aucList = aucList;
    }

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }
}
