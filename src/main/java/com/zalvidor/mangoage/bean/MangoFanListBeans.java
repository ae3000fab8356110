/*
 * Holds the parsed list of MangoFanList entries together with the user's coin total, as the object
 * behind MangoFanListResponse's "beans" key.
 */
package com.zalvidor.mangoage.bean;

import java.util.List;

public class MangoFanListBeans {
    List<MangoFanList> list;
    private int userCoin;

    public List<MangoFanList> getList() {
        return list;
    }

    public int getUserCoin() {
        return userCoin;
    }

    public void setList(List<MangoFanList> list) {
        this.list = list;
    }

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }
}
