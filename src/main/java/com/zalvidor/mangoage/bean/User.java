/*
 * Holds one account record as private fields with paired getters and setters and no other logic.
 * Fields start at 0, 0L or null until a setter or a reflective mapper fills them. Unlike
 * TraeasureList and Tree, the class does not implement Serializable.
 */
package com.zalvidor.mangoage.bean;

/**
 * Without Serializable, writing a User through ObjectOutputStream throws NotSerializableException.
 * This includes writing any serializable object that holds a User in a non-transient field.
 */
public class User {
    private String birthday;
    private int coin;
    /**
     * createTime and updateTime are long, while lastLoginTime is an int. A 13-digit time value
     * fits the first two but would overflow or be rejected for lastLoginTime.
     */
    private long createTime;
    private String deviceid;
    private int gender;
    private int hasComplet;
    private String headImg;
    private int id;
    private String lastLoginIp;
    private int lastLoginTime;
    private int loginTimes;
    private String nickname;
    private String openid;
    private String phone;
    private int pushStatus;
    /**
     * pwd and token are held as plain String fields. Nothing here masks, hashes or clears them;
     * the getters return whatever was stored.
     */
    private String pwd;
    private String registerIp;
    private int status;
    private String token;
    private String unionid;
    private long updateTime;
    private int utype;

    /**
     * Getters return stored values unchanged, and String getters return null for any field never
     * set.
     */
    public String getBirthday() {
        return this.birthday;
    }

    public int getCoin() {
        return this.coin;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getDeviceid() {
        return this.deviceid;
    }

    public int getGender() {
        return this.gender;
    }

    public int getHasComplet() {
        return this.hasComplet;
    }

    public String getHeadImg() {
        return this.headImg;
    }

    public int getId() {
        return this.id;
    }

    public String getLastLoginIp() {
        return this.lastLoginIp;
    }

    /**
     * Returns the int as stored, so it is limited to values up to 2147483647.
     */
    public int getLastLoginTime() {
        return this.lastLoginTime;
    }

    public int getLoginTimes() {
        return this.loginTimes;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getOpenid() {
        return this.openid;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getPushStatus() {
        return this.pushStatus;
    }

    public String getPwd() {
        return this.pwd;
    }

    public String getRegisterIp() {
        return this.registerIp;
    }

    public int getStatus() {
        return this.status;
    }

    public String getToken() {
        return this.token;
    }

    public String getUnionid() {
        return this.unionid;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public int getUtype() {
        return this.utype;
    }

    /**
     * Setters store their argument directly, with no format, range or null check. For example, a
     * gender or status outside any expected set is kept.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasComplet(int hasComplet) {
        this.hasComplet = hasComplet;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastLoginIp(String lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public void setLastLoginTime(int lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setLoginTimes(int loginTimes) {
        this.loginTimes = loginTimes;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPushStatus(int pushStatus) {
        this.pushStatus = pushStatus;
    }

    /**
     * Stores the String exactly as passed, including null.
     */
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setRegisterIp(String registerIp) {
        this.registerIp = registerIp;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    /**
     * Accepts any long, so updateTime is not kept in step with createTime or lastLoginTime by this
     * class.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }
}
