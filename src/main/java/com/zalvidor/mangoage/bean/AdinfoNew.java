/*
 * A plain record with id, title, image URL, target URL, a count, a status, and update and create
 * times. All fields are private with plain getters and setters. Its fields match AdinfoCar's,
 * declared id first.
 */
package com.zalvidor.mangoage.bean;

public class AdinfoNew {

    private int id;
    private String title;
    private String imgUrl;
    private String to_url;
    private int num;
    /**
     * This is an int code with no values defined here, and it reads 0 when never set.
     */
    private int status;
    /**
     * Both times are int primitives, so an absent value is 0 and each is limited to 2147483647.
     */
    private int update_time;
    private int create_time;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTo_url() {
        return to_url;
    }

    public int getNum() {
        return num;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }
}
