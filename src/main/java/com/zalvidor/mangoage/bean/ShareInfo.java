package com.zalvidor.mangoage.bean;

/**
 * Share texts from APP00005, read from the "beans" key of ShareInfoResponse. Field names are the
 * JSON keys.
 */
public class ShareInfo {

    private String title;
    private String descrip;
    private String imgUrl;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getDescrip() {
        return descrip;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLink() {
        return link;
    }
}
