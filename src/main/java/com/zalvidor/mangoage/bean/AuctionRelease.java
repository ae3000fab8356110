/*
 * A full record of one auction entry: ids, head image, name, nickname and logo, end time, and
 * browse and bid counts. It also holds coin values, type and status codes, and the winner's head
 * image and nickname. Lists of it appear in AuctionDetailBean, AuctionJoinBean, AuctionReleaseBean
 * and AuctionReleaseBean2. Most numeric fields are Integer wrappers that stay null when unset.
 * coin, aucCoin, coinStatus and tpType are int primitives that default to 0.
 */
package com.zalvidor.mangoage.bean;

public class AuctionRelease {

    /**
     * This is null until set. Assigning getId() to an int while it is null throws
     * NullPointerException, and the same holds for every Integer field here.
     */
    private Integer id;

    private String tpHeadimg;

    private String tpName;

    private String tpNickname;

    /**
     * The end time is an Integer, so a missing value is null rather than 0.
     */
    private Integer endTime;

    private Integer countBrowse;

    private Integer coinWin;

    private Integer coinMin;

    private Integer countAuc;

    /**
     * This is a primitive, so an absent value reads as 0 and can't be told apart from a real 0
     * coin value.
     */
    private int coin;

    private int aucCoin;

    /**
     * This is an int code with no values defined here, and it defaults to 0.
     */
    private int coinStatus;

    /**
     * This is an int code like coinStatus, with no value set defined in this class.
     */
    private int tpType;

    private String tpLogo;

    /**
     * An Integer id, kept separate from the primary id above. It is null when unset.
     */
    private Integer tpGid;

    /**
     * This is an Integer, unlike coinStatus, so an unset status is null rather than 0.
     */
    private Integer status;

    /**
     * The winner strings stay null until set.
     */
    private String winHeadimg;

    private String winNickname;

    public int getAucCoin() {
        return aucCoin;
    }

    public int getCoin() {
        return coin;
    }

    /**
     * Returns the wrapper as stored, which may be null.
     */
    public Integer getCoinMin() {
        return coinMin;
    }

    public int getCoinStatus() {
        return coinStatus;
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

    public Integer getStatus() {
        return status;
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

    public int getTpType() {
        return tpType;
    }

    public String getWinHeadimg() {
        return winHeadimg;
    }

    public String getWinNickname() {
        return winNickname;
    }

    public void setAucCoin(int aucCoin) {
        this.aucCoin = aucCoin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCoinMin(Integer coinMin) {
        this.coinMin = coinMin;
    }

    public void setCoinStatus(int coinStatus) {
        this.coinStatus = coinStatus;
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

    public void setStatus(Integer status) {
        this.status = status;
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

    public void setTpType(int tpType) {
        this.tpType = tpType;
    }

    public void setWinHeadimg(String winHeadimg) {
        this.winHeadimg = winHeadimg;
    }

    public void setWinNickname(String winNickname) {
        this.winNickname = winNickname;
    }
}
