package com.zalvidor.mangoage.bean;

import java.io.Serializable;

/**
 * The answer to a gift being given (PRE00005), read from "beans" of GiveResponse: the claim code
 * and the texts shared with it.
 */
public class Give implements Serializable {
    private String cdkey;
    private String title;
    private String descrip;
    private String imgUrl;
    private String link;

    public String getCdkey() {
        return cdkey;
    }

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
