/*
 * A summary row for one auction: an id and the logo, head image, name and nickname strings, plus
 * int coin, count and end-time values. AuctionList and AuctionRecordList each hold a list of these
 * rows. The fields are package-private, so code in this package can use them directly.
 */
package com.zalvidor.mangoage.bean;

public class Auction {

    int id;
    String tpLogo;
    String tpHeadimg;
    String tpName;
    String tpNickname;
    /**
     * This and the other int fields read 0 when absent, so 0 can't be told apart from missing
     * data.
     */
    int coinWin;
    int countAuc;
    int countBrowse;
    /**
     * The end time is an int, so it is limited to 2147483647.
     */
    int endTime;

    public int getId() {
        return id;
    }

    public String getTpLogo() {
        return tpLogo;
    }

    public String getTpHeadimg() {
        return tpHeadimg;
    }

    public String getTpName() {
        return tpName;
    }

    public String getTpNickname() {
        return tpNickname;
    }

    public int getCoinWin() {
        return coinWin;
    }

    public int getCountAuc() {
        return countAuc;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTpLogo(String tpLogo) {
        this.tpLogo = tpLogo;
    }

    public void setTpHeadimg(String tpHeadimg) {
        this.tpHeadimg = tpHeadimg;
    }

    public void setTpName(String tpName) {
        this.tpName = tpName;
    }

    public void setTpNickname(String tpNickname) {
        this.tpNickname = tpNickname;
    }

    public void setCoinWin(int coinWin) {
        this.coinWin = coinWin;
    }

    public void setCountAuc(int countAuc) {
        this.countAuc = countAuc;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
