/*
 * Holds the single object that TreeResponse decodes from its beans key: a flat set of fields with
 * paired getters and setters and no other logic. Gson fills it by reflection, matching JSON keys
 * to field names. Missing keys leave 0, 0.0 or null. Several fields resemble those in
 * TraeasureList, but their spellings differ, so each class expects its own keys.
 */
package com.zalvidor.mangoage.bean;

import java.io.Serializable;

/**
 * Serializable without serialVersionUID, so the serialized form is tied to the exact set and types
 * of fields. Changing any field makes earlier serialized copies unreadable, with
 * InvalidClassException.
 */
public class Tree implements Serializable {
    /**
     * As in TraeasureList, a JSON key fills a field only when its spelling matches the field name
     * exactly, case and underscores included.
     */
    private int cdid;
    private int coin;
    private int commodity;
    private int countt;
    private int gid;
    private String gname;
    private String goodUrl;
    private String japp_apkurl;
    /**
     * This key is japp_appkname, with a double p, while TraeasureList uses japp_apkname. JSON
     * carrying japp_apkname leaves this field null.
     */
    private String japp_appkname;
    private String japp_goodUrl;
    private String japp_ipaname;
    private String japp_ipaurl;
    private String japp_jgoodurl;
    private String japp_name;
    private String jappid;
    private int jgid;
    private String jlogo;
    private String jname;
    private String jthirdUrl;
    private String jurl;
    /**
     * mapp_apkUrl and mapp_ipaUrl end in capital Url here, while TraeasureList uses mapp_apkurl
     * and mapp_ipaurl. Gson treats these as different keys.
     */
    private String mapp_apkUrl;
    private String mapp_apkname;
    private String mapp_goodUrl;
    private String mapp_ipaUrl;
    private String mapp_ipaname;
    private String mapp_jgoodUrl;
    private String mapp_name;
    private String mappid;
    /**
     * mgpuz_id and mgpuz_vid use underscores, whereas TraeasureList uses mgpuzId and mgpuzVid.
     * Keys sent in one style leave the other class's fields null.
     */
    private String mgpuz_id;
    private String mgpuz_vid;
    private String mlogo;
    private String murl;
    private int pid;
    /**
     * price is a double, so a value such as 0.1 is stored only approximately. Round it before
     * showing it or comparing it.
     */
    private double price;
    private int site;
    private String thirdUrl;
    private String thirdflag;
    /**
     * type, countt and weight are plain ints with no range check. A missing key and a sent 0 look
     * the same.
     */
    private int type;
    private String vname;
    private int voucherId;
    private String vurl;
    private int weight;

    /**
     * Getters return stored values unchanged. String getters can return null for any key the
     * server omitted.
     */
    public int getCdid() {
        return cdid;
    }

    public int getCoin() {
        return coin;
    }

    public int getCommodity() {
        return commodity;
    }

    public int getCountt() {
        return countt;
    }

    public int getGid() {
        return gid;
    }

    public String getGname() {
        return gname;
    }

    public String getGoodUrl() {
        return goodUrl;
    }

    public String getJapp_apkurl() {
        return japp_apkurl;
    }

    public String getJapp_appkname() {
        return japp_appkname;
    }

    public String getJapp_goodUrl() {
        return japp_goodUrl;
    }

    public String getJapp_ipaname() {
        return japp_ipaname;
    }

    public String getJapp_ipaurl() {
        return japp_ipaurl;
    }

    public String getJapp_jgoodurl() {
        return japp_jgoodurl;
    }

    public String getJapp_name() {
        return japp_name;
    }

    public String getJappid() {
        return jappid;
    }

    public int getJgid() {
        return jgid;
    }

    public String getJlogo() {
        return jlogo;
    }

    public String getJname() {
        return jname;
    }

    public String getJthirdUrl() {
        return jthirdUrl;
    }

    public String getJurl() {
        return jurl;
    }

    public String getMapp_apkUrl() {
        return mapp_apkUrl;
    }

    public String getMapp_apkname() {
        return mapp_apkname;
    }

    public String getMapp_goodUrl() {
        return mapp_goodUrl;
    }

    public String getMapp_ipaUrl() {
        return mapp_ipaUrl;
    }

    public String getMapp_ipaname() {
        return mapp_ipaname;
    }

    public String getMapp_jgoodUrl() {
        return mapp_jgoodUrl;
    }

    public String getMapp_name() {
        return mapp_name;
    }

    public String getMappid() {
        return mappid;
    }

    public String getMgpuz_id() {
        return mgpuz_id;
    }

    public String getMgpuz_vid() {
        return mgpuz_vid;
    }

    public String getMlogo() {
        return mlogo;
    }

    public String getMurl() {
        return murl;
    }

    public int getPid() {
        return pid;
    }

    /**
     * Returns the raw double as parsed or as set, with no rounding applied.
     */
    public double getPrice() {
        return price;
    }

    public int getSite() {
        return site;
    }

    public String getThirdUrl() {
        return thirdUrl;
    }

    public String getThirdflag() {
        return thirdflag;
    }

    public int getType() {
        return type;
    }

    public String getVname() {
        return vname;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public String getVurl() {
        return vurl;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Setters copy the argument into the field with no validation, so negative numbers and null
     * strings are kept.
     */
    public void setCdid(int cdid) {
        this.cdid = cdid;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCommodity(int commodity) {
        this.commodity = commodity;
    }

    public void setCountt(int countt) {
        this.countt = countt;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setGoodUrl(String goodUrl) {
        this.goodUrl = goodUrl;
    }

    public void setJapp_apkurl(String japp_apkurl) {
        this.japp_apkurl = japp_apkurl;
    }

    public void setJapp_appkname(String japp_appkname) {
        this.japp_appkname = japp_appkname;
    }

    public void setJapp_goodUrl(String japp_goodUrl) {
        this.japp_goodUrl = japp_goodUrl;
    }

    public void setJapp_ipaname(String japp_ipaname) {
        this.japp_ipaname = japp_ipaname;
    }

    public void setJapp_ipaurl(String japp_ipaurl) {
        this.japp_ipaurl = japp_ipaurl;
    }

    public void setJapp_jgoodurl(String japp_jgoodurl) {
        this.japp_jgoodurl = japp_jgoodurl;
    }

    public void setJapp_name(String japp_name) {
        this.japp_name = japp_name;
    }

    public void setJappid(String jappid) {
        this.jappid = jappid;
    }

    public void setJgid(int jgid) {
        this.jgid = jgid;
    }

    public void setJlogo(String jlogo) {
        this.jlogo = jlogo;
    }

    public void setJname(String jname) {
        this.jname = jname;
    }

    public void setJthirdUrl(String jthirdUrl) {
        this.jthirdUrl = jthirdUrl;
    }

    public void setJurl(String jurl) {
        this.jurl = jurl;
    }

    public void setMapp_apkUrl(String mapp_apkUrl) {
        this.mapp_apkUrl = mapp_apkUrl;
    }

    public void setMapp_apkname(String mapp_apkname) {
        this.mapp_apkname = mapp_apkname;
    }

    public void setMapp_goodUrl(String mapp_goodUrl) {
        this.mapp_goodUrl = mapp_goodUrl;
    }

    public void setMapp_ipaUrl(String mapp_ipaUrl) {
        this.mapp_ipaUrl = mapp_ipaUrl;
    }

    public void setMapp_ipaname(String mapp_ipaname) {
        this.mapp_ipaname = mapp_ipaname;
    }

    public void setMapp_jgoodUrl(String mapp_jgoodUrl) {
        this.mapp_jgoodUrl = mapp_jgoodUrl;
    }

    public void setMapp_name(String mapp_name) {
        this.mapp_name = mapp_name;
    }

    public void setMappid(String mappid) {
        this.mappid = mappid;
    }

    public void setMgpuz_id(String mgpuz_id) {
        this.mgpuz_id = mgpuz_id;
    }

    public void setMgpuz_vid(String mgpuz_vid) {
        this.mgpuz_vid = mgpuz_vid;
    }

    public void setMlogo(String mlogo) {
        this.mlogo = mlogo;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    /**
     * Accepts any double, including NaN or a negative value, with no check.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public void setThirdUrl(String thirdUrl) {
        this.thirdUrl = thirdUrl;
    }

    public void setThirdflag(String thirdflag) {
        this.thirdflag = thirdflag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }

    public void setVurl(String vurl) {
        this.vurl = vurl;
    }

    /**
     * weight is the last field. Every setter touches only its own field, so setters can be called
     * in any order.
     */
    public void setWeight(int weight) {
        this.weight = weight;
    }
}
