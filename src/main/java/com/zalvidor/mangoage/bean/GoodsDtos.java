/*
 * Holds one goods record with int ids and counters, text fields for name, title, intro and
 * description, an image URL and int site, type and top status values, all set and read without
 * checks.
 */
package com.zalvidor.mangoage.bean;

public class GoodsDtos {
    /**
     * cdid and id are separate int fields; an absent key leaves 0 in each, which cannot be told
     * apart from a real id of 0.
     */
    private int cdid;
    private int coin;
    /**
     * countt, inventory and soldnum are independent ints; no code here derives one from another,
     * so keeping them consistent is left to whoever sets them.
     */
    private int countt;
    private String descrip;
    private String gname;
    private int id;
    private String imgUrl;
    private String intro;
    private int inventory;
    private int site;
    private int soldnum;
    private String title;
    /**
     * top_status keeps snake_case while the other fields do not; Gson binds by field name, so
     * renaming it changes the JSON key it reads.
     */
    private int top_status;
    private int type;

    public int getCdid() {
        return cdid;
    }

    public int getCoin() {
        return coin;
    }

    public int getCountt() {
        return countt;
    }

    public String getDescrip() {
        return descrip;
    }

    public String getGname() {
        return gname;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIntro() {
        return intro;
    }

    public int getInventory() {
        return inventory;
    }

    public int getSite() {
        return site;
    }

    public int getSoldnum() {
        return soldnum;
    }

    public String getTitle() {
        return title;
    }

    public int getTop_status() {
        return top_status;
    }

    public int getType() {
        return type;
    }

    public void setCdid(int cdid) {
        this.cdid = cdid;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCountt(int countt) {
        this.countt = countt;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public void setSoldnum(int soldnum) {
        this.soldnum = soldnum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop_status(int top_status) {
        this.top_status = top_status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
