/*
 * Holds one entry of the list that TraeasureListResponse decodes from its beans key, as a flat set
 * of private fields with one getter and one setter each and no other logic. Gson fills the fields
 * by reflection and needs no explicit constructor. JSON keys land on the fields with matching
 * names. Keys that are absent keep Java defaults: 0 for the int fields, 0.0 for mcurrentPrice and
 * null for the String fields. Nothing is validated or derived, so callers read back exactly what
 * the server sent or what a setter last stored.
 */
package com.zalvidor.mangoage.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM computes one from the
 * class shape. Adding, removing or retyping any field below changes that value, and copies written
 * before the change then fail to read back with InvalidClassException.
 */
public class TraeasureList implements Serializable {
    /**
     * With Gson's default naming each JSON key must match a field name exactly, including case and
     * underscores. If a field is renamed, its key is silently ignored and the field stays at its
     * default instead of raising an error.
     */
    private int cdid;
    private int coin;
    /**
     * The time fields here are int. Gson rejects a JSON number above 2147483647 with a
     * JsonSyntaxException, and the whole response then fails to parse: 2000000000 fits, but any
     * 13-digit value does not.
     */
    private int endTime;
    private int gid;
    /**
     * The japp_ group shares its suffixes with the mapp_ group from mapp_apkname: apkname, apkurl,
     * goodUrl, ipaname, ipaurl, jgoodurl and name. A key change in one group may need checking
     * against the other.
     */
    private String japp_apkname;
    private String japp_apkurl;
    private String japp_goodUrl;
    private String japp_ipaname;
    private String japp_ipaurl;
    private String japp_jgoodurl;
    private String japp_name;
    private String jappid;
    private String jdescrip;
    /**
     * jexpireTime, mexpireTime and vexpireTime are separate ints. Each is filled only from its own
     * key, so a value present for one prefix says nothing about the others.
     */
    private int jexpireTime;
    private int jgid;
    private String jintro;
    private String jlogo;
    private String jname;
    private String jthirdUrl;
    private int jtype;
    private String jurl;
    private String mapp_apkname;
    private String mapp_apkurl;
    private String mapp_goodUrl;
    private String mapp_ipaname;
    private String mapp_ipaurl;
    private String mapp_jgoodurl;
    private String mapp_name;
    private String mappid;
    private int mcommodity;
    /**
     * This is the only floating-point field. A JSON price such as 9.9 is held as the nearest
     * double, so sums or equality checks on prices can drift by a tiny fraction, and displayed
     * values should be rounded.
     */
    private double mcurrentPrice;
    private String mdescrip;
    private int mexpireTime;

    /**
     * The mgpuz keys here are camelCase (mgpuzId, mgpuzVid), while Tree expects mgpuz_id and
     * mgpuz_vid. Gson matches each spelling exactly, so the same JSON object does not fill both
     * classes alike.
     */
    private String mgpuzId;
    private String mgpuzUrl;
    private String mgpuzVid;
    private String mintro;
    private String mlogo;
    private String mname;
    private int mtype;
    private String murl;
    private int pid;
    private int ptype;
    private int site;
    private int source;
    /**
     * sysTime and updateTime share the int limit noted above. Any arithmetic between two of these
     * times must stay inside int range or it wraps around to a negative value.
     */
    private int sysTime;
    private String thirdUrl;
    /**
     * thirdflag is a String, not an int. Compare it with equals, for example
     * "1".equals(thirdflag), because == compares references. Putting the literal first also
     * handles the null left by a missing key.
     */
    private String thirdflag;
    /**
     * tpStatus, tpuid and uid are plain ints with no range checks, so 0 can mean either a sent
     * zero or a key that was absent.
     */
    private int tpStatus;
    private int tpuid;
    private int uid;
    private int updateTime;
    private int vadid;
    private int vbeginTime;
    private String vbname;
    private String vdescrip;
    private int vendTime;
    private int vexpireTime;
    private int vid;
    private String vintro;
    private String vname;
    private int voucherId;
    private int vtotal;
    private String vurl;

    /**
     * Each getter returns the stored value unchanged. String getters may return null whenever the
     * key was missing, so callers that format, split or compare those values should check for null
     * first.
     */
    public int getCdid() {
        return this.cdid;
    }

    public int getCoin() {
        return this.coin;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public int getGid() {
        return this.gid;
    }

    public String getJapp_apkname() {
        return this.japp_apkname;
    }

    public String getJapp_apkurl() {
        return this.japp_apkurl;
    }

    public String getJapp_goodUrl() {
        return this.japp_goodUrl;
    }

    public String getJapp_ipaname() {
        return this.japp_ipaname;
    }

    public String getJapp_ipaurl() {
        return this.japp_ipaurl;
    }

    public String getJapp_jgoodurl() {
        return this.japp_jgoodurl;
    }

    public String getJapp_name() {
        return this.japp_name;
    }

    public String getJappid() {
        return this.jappid;
    }

    public String getJdescrip() {
        return this.jdescrip;
    }

    public int getJexpireTime() {
        return this.jexpireTime;
    }

    public int getJgid() {
        return this.jgid;
    }

    public String getJintro() {
        return this.jintro;
    }

    public String getJlogo() {
        return this.jlogo;
    }

    public String getJname() {
        return this.jname;
    }

    public String getJthirdUrl() {
        return this.jthirdUrl;
    }

    public int getJtype() {
        return this.jtype;
    }

    public String getJurl() {
        return this.jurl;
    }

    public String getMapp_apkname() {
        return this.mapp_apkname;
    }

    public String getMapp_apkurl() {
        return this.mapp_apkurl;
    }

    public String getMapp_goodUrl() {
        return this.mapp_goodUrl;
    }

    public String getMapp_ipaname() {
        return this.mapp_ipaname;
    }

    public String getMapp_ipaurl() {
        return this.mapp_ipaurl;
    }

    public String getMapp_jgoodurl() {
        return this.mapp_jgoodurl;
    }

    public String getMapp_name() {
        return this.mapp_name;
    }

    public String getMappid() {
        return this.mappid;
    }

    public int getMcommodity() {
        return this.mcommodity;
    }

    /**
     * Returns the raw double with no rounding or scaling, exactly as Gson parsed it or
     * setMcurrentPrice stored it.
     */
    public double getMcurrentPrice() {
        return this.mcurrentPrice;
    }

    public String getMdescrip() {
        return this.mdescrip;
    }

    public int getMexpireTime() {
        return this.mexpireTime;
    }

    public String getMgpuzId() {
        return this.mgpuzId;
    }

    public String getMgpuzUrl() {
        return this.mgpuzUrl;
    }

    public String getMgpuzVid() {
        return this.mgpuzVid;
    }

    public String getMintro() {
        return this.mintro;
    }

    public String getMlogo() {
        return this.mlogo;
    }

    public String getMname() {
        return this.mname;
    }

    public int getMtype() {
        return this.mtype;
    }

    public String getMurl() {
        return this.murl;
    }

    public int getPid() {
        return this.pid;
    }

    public int getPtype() {
        return this.ptype;
    }

    public int getSite() {
        return this.site;
    }

    public int getSource() {
        return this.source;
    }

    public int getSysTime() {
        return this.sysTime;
    }

    public String getThirdUrl() {
        return this.thirdUrl;
    }

    /**
     * Returns the String as received. It may be null or any text, since nothing restricts it to a
     * fixed set of values.
     */
    public String getThirdflag() {
        return this.thirdflag;
    }

    public int getTpStatus() {
        return this.tpStatus;
    }

    public int getTpuid() {
        return this.tpuid;
    }

    public int getUid() {
        return this.uid;
    }

    public int getUpdateTime() {
        return this.updateTime;
    }

    public int getVadid() {
        return this.vadid;
    }

    public int getVbeginTime() {
        return this.vbeginTime;
    }

    public String getVbname() {
        return this.vbname;
    }

    public String getVdescrip() {
        return this.vdescrip;
    }

    public int getVendTime() {
        return this.vendTime;
    }

    public int getVexpireTime() {
        return this.vexpireTime;
    }

    public int getVid() {
        return this.vid;
    }

    public String getVintro() {
        return this.vintro;
    }

    public String getVname() {
        return this.vname;
    }

    public int getVoucherId() {
        return this.voucherId;
    }

    public int getVtotal() {
        return this.vtotal;
    }

    public String getVurl() {
        return this.vurl;
    }

    /**
     * Setters store the argument as given, with no range, null or format checks. A negative coin,
     * a zero id or a null URL is therefore kept as is and later returned by the matching getter.
     */
    public void setCdid(int cdid) {
        this.cdid = cdid;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setJapp_apkname(String japp_apkname) {
        this.japp_apkname = japp_apkname;
    }

    public void setJapp_apkurl(String japp_apkurl) {
        this.japp_apkurl = japp_apkurl;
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

    public void setJdescrip(String jdescrip) {
        this.jdescrip = jdescrip;
    }

    public void setJexpireTime(int jexpireTime) {
        this.jexpireTime = jexpireTime;
    }

    public void setJgid(int jgid) {
        this.jgid = jgid;
    }

    public void setJintro(String jintro) {
        this.jintro = jintro;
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

    public void setJtype(int jtype) {
        this.jtype = jtype;
    }

    public void setJurl(String jurl) {
        this.jurl = jurl;
    }

    public void setMapp_apkname(String mapp_apkname) {
        this.mapp_apkname = mapp_apkname;
    }

    public void setMapp_apkurl(String mapp_apkurl) {
        this.mapp_apkurl = mapp_apkurl;
    }

    public void setMapp_goodUrl(String mapp_goodUrl) {
        this.mapp_goodUrl = mapp_goodUrl;
    }

    public void setMapp_ipaname(String mapp_ipaname) {
        this.mapp_ipaname = mapp_ipaname;
    }

    public void setMapp_ipaurl(String mapp_ipaurl) {
        this.mapp_ipaurl = mapp_ipaurl;
    }

    public void setMapp_jgoodurl(String mapp_jgoodurl) {
        this.mapp_jgoodurl = mapp_jgoodurl;
    }

    public void setMapp_name(String mapp_name) {
        this.mapp_name = mapp_name;
    }

    public void setMappid(String mappid) {
        this.mappid = mappid;
    }

    public void setMcommodity(int mcommodity) {
        this.mcommodity = mcommodity;
    }

    /**
     * Accepts any double, including negative values, NaN and infinity. Code that prices or sorts
     * entries must tolerate these values itself.
     */
    public void setMcurrentPrice(double mcurrentPrice) {
        this.mcurrentPrice = mcurrentPrice;
    }

    public void setMdescrip(String mdescrip) {
        this.mdescrip = mdescrip;
    }

    public void setMexpireTime(int mexpireTime) {
        this.mexpireTime = mexpireTime;
    }

    public void setMgpuzId(String mgpuzId) {
        this.mgpuzId = mgpuzId;
    }

    public void setMgpuzUrl(String mgpuzUrl) {
        this.mgpuzUrl = mgpuzUrl;
    }

    public void setMgpuzVid(String mgpuzVid) {
        this.mgpuzVid = mgpuzVid;
    }

    public void setMintro(String mintro) {
        this.mintro = mintro;
    }

    public void setMlogo(String mlogo) {
        this.mlogo = mlogo;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public void setMurl(String murl) {
        this.murl = murl;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public void setSite(int site) {
        this.site = site;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setSysTime(int sysTime) {
        this.sysTime = sysTime;
    }

    public void setThirdUrl(String thirdUrl) {
        this.thirdUrl = thirdUrl;
    }

    /**
     * Stores any String, including null or an empty string. Readers of thirdflag therefore see
     * whatever text was set here.
     */
    public void setThirdflag(String thirdflag) {
        this.thirdflag = thirdflag;
    }

    public void setTpStatus(int tpStatus) {
        this.tpStatus = tpStatus;
    }

    public void setTpuid(int tpuid) {
        this.tpuid = tpuid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdateTime(int updateTime) {
        this.updateTime = updateTime;
    }

    public void setVadid(int vadid) {
        this.vadid = vadid;
    }

    public void setVbeginTime(int vbeginTime) {
        this.vbeginTime = vbeginTime;
    }

    public void setVbname(String vbname) {
        this.vbname = vbname;
    }

    public void setVdescrip(String vdescrip) {
        this.vdescrip = vdescrip;
    }

    public void setVendTime(int vendTime) {
        this.vendTime = vendTime;
    }

    public void setVexpireTime(int vexpireTime) {
        this.vexpireTime = vexpireTime;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public void setVintro(String vintro) {
        this.vintro = vintro;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }

    public void setVtotal(int vtotal) {
        this.vtotal = vtotal;
    }

    /**
     * vurl is set like every other field. No setter touches a second field, so the order of setter
     * calls never matters.
     */
    public void setVurl(String vurl) {
        this.vurl = vurl;
    }
}
