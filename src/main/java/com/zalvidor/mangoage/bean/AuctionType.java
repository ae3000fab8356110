/*
 * A record of one auction option with three int values, acuType, brokerage and duration, each 0
 * when never set. AuctionTypeList holds a list of these options.
 */
package com.zalvidor.mangoage.bean;

public class AuctionType {

    int acuType;
    int brokerage;
    int duration;

    public int getAcuType() {
        return acuType;
    }

    public int getBrokerage() {
        return brokerage;
    }

    public int getDuration() {
        return duration;
    }

    public void setAcuType(int acuType) {
        this.acuType = acuType;
    }

    public void setBrokerage(int brokerage) {
        this.brokerage = brokerage;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
