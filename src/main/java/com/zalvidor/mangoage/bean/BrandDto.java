/*
 * A record with the same eight fields as AdinfoCar and AdinfoNew. Here every numeric field,
 * including id, num, status and both times, is an Integer wrapper. An unset value therefore reads
 * as null rather than 0, so callers must check before unboxing to int.
 */
package com.zalvidor.mangoage.bean;

public class BrandDto {

    private Integer id;

    private String title;

    private String imgUrl;

    private String to_url;

    private Integer num;

    /**
     * A null value lets an absent status be told apart from a status of 0, which the int version
     * in AdinfoCar can't do.
     */
    private Integer status;

    private Integer update_time;

    private Integer create_time;

    /**
     * Returns the wrapper unchanged. Assigning a null result to an int throws
     * NullPointerException.
     */
    public Integer getCreate_time() {
        return create_time;
    }

    public Integer getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Integer getNum() {
        return num;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getTo_url() {
        return to_url;
    }

    public Integer getUpdate_time() {
        return update_time;
    }

    public void setCreate_time(Integer create_time) {
        this.create_time = create_time;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    public void setUpdate_time(Integer update_time) {
        this.update_time = update_time;
    }
}
