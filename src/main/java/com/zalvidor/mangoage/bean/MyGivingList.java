package com.zalvidor.mangoage.bean;

import java.io.Serializable;

/**
 * A gift the user gave away, read from the "beans" array of MyGivingResponse: what it was, who
 * claimed it and when (seconds).
 */
public class MyGivingList implements Serializable {
    private String logo;
    private String name;
    private String nickname;
    private int updateTime;

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUpdateTime() {
        return updateTime;
    }
}
