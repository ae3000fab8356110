/*
 * Holds one promotional entry's display text, image and link targets, weights and time bounds, and
 * answers whether it has ended. isExpired is the only logic. It reads curStatus and endShowTime
 * together with the device clock, so those two setters decide its result, while every other field
 * is plain data passed through its accessors.
 */
package com.zalvidor.mangoage.bean;

import com.zalvidor.mangoage.util.CommonUtils;

/**
 * No constructor is declared, so every int and long starts at 0 and every String at null until
 * set; an instance left unset therefore reports isExpired as true through curStatus 0.
 */
public class HomeInfo {
    private String adName;
    private int adid;
    private int animationNum;
    /**
     * The four phase bounds are long, while beginTime and endTime below are int. Of these, only
     * endShowTime is read here: isExpired passes it to CommonUtils.secondsToMillis before
     * comparing, so storing it in another unit changes the expiry result.
     */
    private long beginPreheatTime, endPreheatTime, beginShowTime, endShowTime;
    private int beginTime, endTime;
    /**
     * In isExpired a value of 0 marks the entry expired no matter what the time fields hold; any
     * other value leaves the decision to endShowTime.
     */
    private int curStatus;
    /**
     * Not consulted by isExpired, which reads System.currentTimeMillis instead, so setting curTime
     * does not change the expiry result.
     */
    private long curTime;
    private String logo, onLogo, onImgUrl, onImgUrlNew, onToUrl, preHeartImgUrl, preToUrl;
    private String name, sid;
    private int promid;
    private int weight;
    /**
     * Three separate weights kept side by side with weight; nothing in this class combines or
     * compares them.
     */
    private int weightJingcai, weightQiangda;

    public String getAdName() {
        return adName;
    }

    public int getAdid() {
        return adid;
    }

    public int getAnimationNum() {
        return animationNum;
    }

    public long getBeginPreheatTime() {
        return beginPreheatTime;
    }

    public long getBeginShowTime() {
        return beginShowTime;
    }

    public int getBeginTime() {
        return beginTime;
    }

    public int getCurStatus() {
        return curStatus;
    }

    public long getCurTime() {
        return curTime;
    }

    public long getEndPreheatTime() {
        return endPreheatTime;
    }

    public long getEndShowTime() {
        return endShowTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getOnImgUrl() {
        return onImgUrl;
    }

    public String getOnImgUrlNew() {
        return onImgUrlNew;
    }

    public String getOnLogo() {
        return onLogo;
    }

    public String getOnToUrl() {
        return onToUrl;
    }

    public String getPreHeartImgUrl() {
        return preHeartImgUrl;
    }

    public String getPreToUrl() {
        return preToUrl;
    }

    public int getPromid() {
        return promid;
    }

    public String getSid() {
        return sid;
    }

    public int getWeight() {
        return weight;
    }

    public int getWeightJingcai() {
        return weightJingcai;
    }

    public int getWeightQiangda() {
        return weightQiangda;
    }

    /**
     * 活动结束判断；
     */
    public boolean isExpired() {
        // True when curStatus is 0, in which case the clock is not read. Also true when the
        // current time, converted by CommonUtils.toServerTime, is strictly greater than endShowTime
        // after CommonUtils.secondsToMillis. At exact equality the activity is not yet expired. Each
        // side goes through a different helper, so changing either conversion alters the
        // comparison.
        return getCurStatus() == 0 ||
                CommonUtils.toServerTime(System.currentTimeMillis()) > CommonUtils.secondsToMillis(getEndShowTime());
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public void setAnimationNum(int animationNum) {
        this.animationNum = animationNum;
    }

    public void setBeginPreheatTime(long beginPreheatTime) {
        this.beginPreheatTime = beginPreheatTime;
    }

    public void setBeginShowTime(long beginShowTime) {
        this.beginShowTime = beginShowTime;
    }

    public void setBeginTime(int beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * Setting 0 forces isExpired to true on its next call.
     */
    public void setCurStatus(int curStatus) {
        this.curStatus = curStatus;
    }

    public void setCurTime(long curTime) {
        this.curTime = curTime;
    }

    public void setEndPreheatTime(long endPreheatTime) {
        this.endPreheatTime = endPreheatTime;
    }

    /**
     * Changes the bound that isExpired compares against on every call, because expiry is computed
     * fresh each time rather than cached.
     */
    public void setEndShowTime(long endShowTime) {
        this.endShowTime = endShowTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnImgUrl(String onImgUrl) {
        this.onImgUrl = onImgUrl;
    }

    public void setOnImgUrlNew(String onImgUrlNew) {
        this.onImgUrlNew = onImgUrlNew;
    }

    public void setOnLogo(String onLogo) {
        this.onLogo = onLogo;
    }

    public void setOnToUrl(String onToUrl) {
        this.onToUrl = onToUrl;
    }

    public void setPreHeartImgUrl(String preHeartImgUrl) {
        this.preHeartImgUrl = preHeartImgUrl;
    }

    public void setPreToUrl(String preToUrl) {
        this.preToUrl = preToUrl;
    }

    public void setPromid(int promid) {
        this.promid = promid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setWeightJingcai(int weightJingcai) {
        this.weightJingcai = weightJingcai;
    }

    public void setWeightQiangda(int weightQiangda) {
        this.weightQiangda = weightQiangda;
    }
}
