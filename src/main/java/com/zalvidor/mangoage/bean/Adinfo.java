/*
 * A plain record for one promoted entry: title, image and target URLs, a count, a discount price,
 * goods ids and names, and an ad id and type. The fields are package-private, so code in this
 * package can reach them without accessors. They are declared in two groups, each followed by its
 * own getters and setters.
 */
package com.zalvidor.mangoage.bean;

public class Adinfo {

    String title;
    String img_url;
    String to_url;
    /**
     * As an int, this reads 0 when never set, while the String fields read null.
     */
    int num;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getTo_url() {
        return to_url;
    }

    public int getNum() {
        return num;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setTo_url(String to_url) {
        this.to_url = to_url;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Held as a double, so prices can carry binary rounding error. For example, 0.1 plus 0.2 is
     * not exactly 0.3, so comparisons and display need rounding.
     */
    double discountPrice;
    String gid;
    String mapp_name;
    String mapp_goodUrl;
    String third_url;
    /**
     * This is an int, so it is 0 when unset, unlike the String gid and adv_gid, which are null.
     */
    int adid;
    String adv_gid;
    /**
     * This is an int code whose values aren't defined here. An unset value reads as 0.
     */
    int adv_type;

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getGid() {
        return gid;
    }

    public String getMapp_name() {
        return mapp_name;
    }


    public String getMapp_goodUrl() {
        return mapp_goodUrl;
    }

    public String getThird_url() {
        return third_url;
    }

    public int getAdid() {
        return adid;
    }

    public String getAdv_gid() {
        return adv_gid;
    }

    public int getAdv_type() {
        return adv_type;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setMapp_name(String mapp_name) {
        this.mapp_name = mapp_name;
    }

    public void setMapp_goodUrl(String mapp_goodUrl) {
        this.mapp_goodUrl = mapp_goodUrl;
    }

    public void setThird_url(String third_url) {
        this.third_url = third_url;
    }

    public void setAdid(int adid) {
        this.adid = adid;
    }

    public void setAdv_gid(String adv_gid) {
        this.adv_gid = adv_gid;
    }

    public void setAdv_type(int adv_type) {
        this.adv_type = adv_type;
    }
}
