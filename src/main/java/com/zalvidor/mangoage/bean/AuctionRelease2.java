/*
 * A Serializable subset of AuctionRelease. It keeps the same id, head image, name, nickname, logo,
 * end time, count, coin and goods-id fields. It drops coin, aucCoin, coinStatus, tpType, status
 * and the winner fields. Every numeric field is an Integer wrapper, so each may be null and must
 * be checked before unboxing. Unlike AuctionRelease, it implements Serializable, so it can go
 * where java.io serialization is needed.
 */
package com.zalvidor.mangoage.bean;

import java.io.Serializable;

public class AuctionRelease2 implements Serializable {

    private Integer id;

    private String tpHeadimg;

    private String tpName;

    private String tpNickname;

    /**
     * This is null when never set. Unboxing it into an int in that state throws
     * NullPointerException.
     */
    private Integer endTime;

    private Integer countBrowse;

    private Integer coinWin;

    /**
     * coinMin and coinWin are separate wrappers, and nothing here relates one to the other.
     */
    private Integer coinMin;

    private Integer countAuc;

    private String tpLogo;

    /**
     * This is an Integer id, null when unset, stored apart from id.
     */
    private Integer tpGid;

    public Integer getCoinMin() {
        return coinMin;
    }

    public Integer getCoinWin() {
        return coinWin;
    }

    public Integer getCountAuc() {
        return countAuc;
    }

    public Integer getCountBrowse() {
        return countBrowse;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public Integer getId() {
        return id;
    }

    public Integer getTpGid() {
        return tpGid;
    }

    public String getTpHeadimg() {
        return tpHeadimg;
    }

    public String getTpLogo() {
        return tpLogo;
    }

    public String getTpName() {
        return tpName;
    }

    public String getTpNickname() {
        return tpNickname;
    }

    public void setCoinMin(Integer coinMin) {
        this.coinMin = coinMin;
    }

    public void setCoinWin(Integer coinWin) {
        this.coinWin = coinWin;
    }

    public void setCountAuc(Integer countAuc) {
        this.countAuc = countAuc;
    }

    public void setCountBrowse(Integer countBrowse) {
        this.countBrowse = countBrowse;
    }

    public void setEndTime(Integer endTime) {
        this.endTime = endTime;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setTpGid(Integer tpGid) {
        this.tpGid = tpGid;
    }

    public void setTpHeadimg(String tpHeadimg) {
        this.tpHeadimg = tpHeadimg;
    }

    public void setTpLogo(String tpLogo) {
        this.tpLogo = tpLogo;
    }

    public void setTpName(String tpName) {
        this.tpName = tpName;
    }

    public void setTpNickname(String tpNickname) {
        this.tpNickname = tpNickname;
    }
}
