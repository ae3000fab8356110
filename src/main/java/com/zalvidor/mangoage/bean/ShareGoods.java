/*
 * Carries five Strings describing shared goods, all supplied through its only constructor and
 * changeable afterwards through the setters.
 */
package com.zalvidor.mangoage.bean;

import java.io.Serializable;

public class ShareGoods implements Serializable {
    /**
     * These "" initializers run before the constructor body, which then overwrites all three.
     * Their values are therefore never seen, and passing null to the constructor still leaves
     * null.
     */
    String goodName = "";
    String goodPrice = "";
    String goodsCode = "";
    String id;
    String it;

    public ShareGoods(String goodName, String goodPrice, String goodsCode, String id, String it) {
        this.goodName = goodName;
        this.goodPrice = goodPrice;
        this.goodsCode = goodsCode;
        this.id = id;
        this.it = it;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodPrice() {
        return goodPrice;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getId() {
        return id;
    }

    public String getIt() {
        return it;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setGoodPrice(String goodPrice) {
        this.goodPrice = goodPrice;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIt(String it) {
        this.it = it;
    }
}
