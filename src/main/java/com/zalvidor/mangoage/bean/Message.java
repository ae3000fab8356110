package com.zalvidor.mangoage.bean;

import java.io.Serializable;

/**
 * One message or notice, read from the "beans" array of MsgResponse; createTime is in seconds and
 * id is the key MSG00004 deletes by.
 */
public class Message implements Serializable {
    private int id;
    private String msg;
    private String imgUrl;
    private int createTime;

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getCreateTime() {
        return createTime;
    }
}
