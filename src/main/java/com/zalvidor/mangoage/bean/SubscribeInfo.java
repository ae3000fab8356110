/*
 * Holds one subscription entry: date parts (day, month and year as separate ints), integer
 * show-time and status values, an image URL, and link and prize text. SubscribeResponse delivers a
 * list of these. putToFeedValues copies a subset of the fields into ContentValues, the key/value
 * form Android uses for database writes.
 */
package com.zalvidor.mangoage.bean;

import android.content.ContentValues;

import java.io.Serializable;

public class SubscribeInfo implements Serializable {

    int beginShowTime;
    int beginStatus;
    int day;
    int endShowTime;
    int id;
    String imgUrl;
    boolean isOn;
    /**
     * link, link_text, prize_details and title are not copied by putToFeedValues, so they never
     * reach the values it builds.
     */
    private String link;
    private String link_text;
    int month;
    String name;
    private String prize_details;
    String title;
    int year;

    public int getBeginShowTime() {
        return beginShowTime;
    }

    public int getBeginStatus() {
        return beginStatus;
    }

    public int getDay() {
        return day;
    }

    public int getEndShowTime() {
        return endShowTime;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }

    public String getLink_text() {
        return link_text;
    }

    public int getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public String getPrize_details() {
        return prize_details;
    }

    public String getTitle() {
        return title;
    }

    public int getYear() {
        return year;
    }

    public boolean isOn() {
        return isOn;
    }

    /**
     * Builds a new ContentValues from the getters on every call, writing ten keys, one per copied
     * field. The image goes under "image_url" rather than "imgUrl", so a column named after the
     * field would not receive it.
     */
    public ContentValues putToFeedValues() {
        ContentValues vs = new ContentValues();
        vs.put("beginStatus", getBeginStatus());
        vs.put("beginShowTime", getBeginShowTime());
        vs.put("day", getDay());
        vs.put("endShowTime", getEndShowTime());
        vs.put("id", getId());
        // A null imgUrl or name is put as a null value rather than skipped, so the key is still
        // present in the result.
        vs.put("image_url", getImgUrl());
        // The isOn value is boxed to a Boolean before it is stored.
        vs.put("isOn", isOn());
        vs.put("month", getMonth());
        vs.put("name", getName());
        vs.put("year", getYear());
        return vs;
    }

    public void setBeginShowTime(int beginShowTime) {
        this.beginShowTime = beginShowTime;
    }

    public void setBeginStatus(int beginStatus) {
        this.beginStatus = beginStatus;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setEndShowTime(int endShowTime) {
        this.endShowTime = endShowTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The parameter is spelled ison, so this plain assignment reaches the field without needing
     * this.
     */
    public void setIsOn(boolean ison) {
        isOn = ison;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLink_text(String link_text) {
        this.link_text = link_text;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrize_details(String prize_details) {
        this.prize_details = prize_details;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYear(int year) {
        this.year = year;
    }

}
