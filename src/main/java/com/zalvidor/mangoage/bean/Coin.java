package com.zalvidor.mangoage.bean;

import java.io.Serializable;

/**
 * The user's coin balance, read from "beans" of CoinResponse.
 */
public class Coin implements Serializable {
    private int coin;

    public int getCoin() {
        return coin;
    }
}
