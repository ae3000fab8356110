/*
 * Holds one result record as plain mutable state: 47 private fields, each read through a getter
 * and written through a setter, with no validation, derived values or rules linking one field to
 * another. ShakeResultResponse carries one instance under its JSON "beans" key, so with Gson's
 * default naming these field names are the JSON keys that get matched. Instances are Serializable,
 * so they can be passed or stored whole. Fields that are never set keep Java defaults: 0 for ints,
 * false for the boolean and null for Strings.
 */
package com.zalvidor.mangoage.bean;

import java.io.Serializable;

public class ShakeResult implements Serializable {

    private String advertiseName;
    private int animationNum;

    /**
     * Numeric fields such as coin, price, saoPrice and userCoin are plain ints with no unit or
     * range check. An absent JSON key leaves 0, which cannot be told apart from a real zero.
     */
    private int cdid;
    private int coin;
    private int commodity;
    private int countt;
    private int gid;

    private String gimgUrl;
    private String gname;
    private String gurl;

    /**
     * Only boolean field here, so it is false until set. It has no getIsMore or setMore; the pair
     * is isMore() and setIsMore.
     */
    private boolean isMore;
    /**
     * The japp_ and mapp_ groups run in parallel, but their spellings differ field by field:
     * japp_apkurl against mapp_apkUrl, japp_appkname against mapp_apkname, and japp_ipaurl against
     * mapp_ipaUrl. Under default Gson naming each spelling is its own key, so renaming a field to
     * match its partner changes which JSON key fills it.
     */
    private String japp_apkurl;
    private String japp_appkname;

    private String japp_goodUrl;
    private String japp_ipaname;
    private String japp_ipaurl;

    private String japp_jgoodurl;
    private String japp_name;
    private String jappid;
    private int jgid;
    private String jimgUrl;

    private String jlogo;
    private String jname;
    private String jthirdUrl;

    private String mapp_apkUrl;
    private String mapp_apkname;

    private String mapp_goodUrl;
    private String mapp_ipaUrl;
    private String mapp_ipaname;

    private String mapp_jgoodUrl;
    private String mapp_name;
    private String mappid;
    /**
     * mgpuzGid and mgpuz_vid are Strings, while gid, jgid and voucherid are ints, so an id held
     * here cannot be compared with those without converting it first.
     */
    private String mgpuzGid;
    private String mgpuz_vid;

    private String mlogo;
    /**
     * pid, site, type and weight have no defined set of allowed values in this class; any int is
     * accepted and stored as given.
     */
    private int pid;
    private int price;
    private int saoPrice;
    private int site;

    private String thirdUrl;
    /**
     * thirdflag is a String, not a boolean, so any text, including null or "", is stored
     * unchanged.
     */
    private String thirdflag;
    private int type;
    private int userCoin;
    private String vimgUrl;

    private String vname;
    private int voucherid;
    private int weight;

    /**
     * Getters hand back the stored value directly. Ints are copies and Strings are immutable, so
     * nothing a caller does with a returned value changes this object.
     */
    public String getAdvertiseName() {
        return advertiseName;
    }

    public int getAnimationNum() {
        return animationNum;
    }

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

    public String getGimgUrl() {
        return gimgUrl;
    }

    public String getGname() {
        return gname;
    }

    public String getGurl() {
        return gurl;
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

    public String getJimgUrl() {
        return jimgUrl;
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

    public String getMgpuzGid() {
        return mgpuzGid;
    }

    public String getMgpuz_vid() {
        return mgpuz_vid;
    }

    public String getMlogo() {
        return mlogo;
    }

    public int getPid() {
        return pid;
    }

    public int getPrice() {
        return price;
    }

    public int getSaoPrice() {
        return saoPrice;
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

    public int getUserCoin() {
        return userCoin;
    }

    public String getVimgUrl() {
        return vimgUrl;
    }

    public String getVname() {
        return vname;
    }

    public int getVoucherid() {
        return voucherid;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isMore() {
        return isMore;
    }

    /**
     * Setters assign without checks: null Strings and negative or zero ints are stored as given,
     * and the last call wins.
     */
    public void setAdvertiseName(String advertiseName) {
        this.advertiseName = advertiseName;
    }

    public void setAnimationNum(int animationNum) {
        this.animationNum = animationNum;
    }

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

    public void setGimgUrl(String gimgUrl) {
        this.gimgUrl = gimgUrl;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public void setGurl(String gurl) {
        this.gurl = gurl;
    }

    /**
     * Writes the same isMore field that isMore() reads.
     */
    public void setIsMore(boolean isMore) {
        this.isMore = isMore;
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

    public void setJimgUrl(String jimgUrl) {
        this.jimgUrl = jimgUrl;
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

    public void setMgpuzGid(String mgpuzGid) {
        this.mgpuzGid = mgpuzGid;
    }

    public void setMgpuz_vid(String mgpuz_vid) {
        this.mgpuz_vid = mgpuz_vid;
    }

    public void setMlogo(String mlogo) {
        this.mlogo = mlogo;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSaoPrice(int saoPrice) {
        this.saoPrice = saoPrice;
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

    public void setUserCoin(int userCoin) {
        this.userCoin = userCoin;
    }

    public void setVimgUrl(String vimgUrl) {
        this.vimgUrl = vimgUrl;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public void setVoucherid(int voucherid) {
        this.voucherid = voucherid;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

}
