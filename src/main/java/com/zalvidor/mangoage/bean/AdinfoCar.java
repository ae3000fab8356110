/*
 * A plain record of one image entry: id, title, image URL, target URL, a count, an int status, and
 * int create and update times. All fields are private with plain getters and setters. It has the
 * same fields as AdinfoNew, declared in a different order. BrandDto holds the same fields with
 * Integer wrappers instead.
 */
package com.zalvidor.mangoage.bean;

public class AdinfoCar {
    /**
     * This is an int time, so it is 0 when unset and can't exceed 2147483647.
     */
    private int create_time;

    private int id;

    private String imgUrl;

    private int num;

    /**
     * This is a status code whose values aren't defined here. A primitive can't tell an unset
     * status apart from a real 0.
     */
    private int status;

    private String title;

    private String to_url;

    private int update_time;

    public int getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getNum() {
        return num;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTo_url() {
        return to_url;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }
}
