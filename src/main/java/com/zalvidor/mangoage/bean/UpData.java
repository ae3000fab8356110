package com.zalvidor.mangoage.bean;

import java.io.Serializable;

/**
 * The APP00001 version answer read from "beans" of UpDataResponse: uptype 0 forced update, 1
 * optional, 2 maintenance.
 */
public class UpData implements Serializable {
    private int versionCode;
    private int uptype;
    private String descrip;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public int getUptype() {
        return uptype;
    }

    public String getDescrip() {
        return descrip;
    }

    public String getUrl() {
        return url;
    }
}
