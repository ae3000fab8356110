/*
 * Plain record of one list entry with codes, names, image links, order numbers and status values,
 * kept only as String and int fields with matching accessors. It implements Serializable, and
 * because every field is a String or an int, an instance can be written with Java object
 * serialization without needing any further types.
 */
package com.zalvidor.mangoage.bean;

import java.io.Serializable;

/**
 * Each field starts at null or 0 until set; when parsed as an element of IntegralListResponse's
 * "beans" list, any key absent from the payload leaves that default in place.
 */
public class IntegralList implements Serializable{
    private String cdKey;
    /**
     * An int, unlike the long time fields in HomeInfo, so it holds at most 2147483647 and cannot
     * store a larger number.
     */
    private int createTime;
    private String descrip;
    private String gname;
    private int id;
    private String imgUrl;
    private String intro;
    private String jphone;
    private int jtype;
    private String logoUrl;
    private String ordernum;
    private String sendOrdernum;
    private int site;
    private int status;
    private String thirdUrl;
    /**
     * Plain int with no range rule here; zero is also what an unset entry reports.
     */
    private int total;

    public String getCdKey() {
        return cdKey;
    }

    public int getCreateTime() {
        return createTime;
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

    public String getJphone() {
        return jphone;
    }

    public int getJtype() {
        return jtype;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public String getSendOrdernum() {
        return sendOrdernum;
    }

    public int getSite() {
        return site;
    }

    public int getStatus() {
        return status;
    }

    public String getThirdUrl() {
        return thirdUrl;
    }

    public int getTotal() {
        return total;
    }

    public void setCdKey(String cdKey) {
        this.cdKey = cdKey;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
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

    public void setJphone(String jphone) {
        this.jphone = jphone;
    }

    public void setJtype(int jtype) {
        this.jtype = jtype;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }

    public void setSendOrdernum(String sendOrdernum) {
        this.sendOrdernum = sendOrdernum;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setThirdUrl(String thirdUrl) {
        this.thirdUrl = thirdUrl;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
