/*
 * Carries share content as a plain bean. Callers fill title, text, link, image URL, end time,
 * platform and, after loading, the bitmap through setters, and readers get them back through
 * getters. The serializable fields cross screens with the object. The string constants give fixed
 * keys for the share targets.
 */
package com.zalvidor.mangoage.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * What a share hands to a platform: title, text, link, picture and the chosen platform. Travels to
 * ShareActivity as an Intent extra; the loaded bitmap does not travel (ShareActivity loads it).
 */
public class ShareParams implements Serializable {

    public static final String PLATFORM_SINA = "sina";
    public static final String PLATFORM_QQ = "qq";
    public static final String PLATFORM_QZONE = "qzone";
    public static final String PLATFORM_WEIXIN = "weixin";
    public static final String PLATFORM_WEIXIN_FRIEND = "weixin_friend";
    public static final String PLATFORM_ANDROID_SYS = "android_sys";

    private String title;
    private String text;
    private String url;
    private String imageNetUrl;
    private String imageLocalPath;
    private byte[] imageByte;
    private long endTime;
    private int platform;
    /**
     * Transient, so Java serialization skips it; after the object arrives as an extra, getBitmap
     * returns null until setBitmap is called on the receiving side.
     */
    private transient Bitmap bitmap;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImageNetUrl() {
        return imageNetUrl;
    }

    public void setImageNetUrl(String imageNetUrl) {
        this.imageNetUrl = imageNetUrl;
    }

    public String getImageLocalPath() {
        return imageLocalPath;
    }

    public byte[] getImageByte() {
        return imageByte;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
