package com.zalvidor.mangoage.bean;

import java.io.Serializable;

/**
 * One item of the one-yuan purchase list (ONE00001); state 1 is on sale, anything else sold out.
 */
public class OnePurchaseList implements Serializable {
    private String logo;
    private String title;
    private int price;
    private int num;
    private int state;

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public int getState() {
        return state;
    }
}
