/*
 * A detail payload holding a description string and an int expiry time. AuctionDetailInfoBean
 * carries one of these in its beans field.
 */
package com.zalvidor.mangoage.bean;

public class AuctionDetailInfo {

    private String descrip;

    /**
     * This is an int, so it reads 0 when never set.
     */
    private int expire_time;

    public String getDescrip() {
        return descrip;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

}
