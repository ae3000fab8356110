/*
 * A Serializable record of a phone, a name and an integer creation time. ADMessage holds a list of
 * these records.
 */
package com.zalvidor.mangoage.bean;

import java.io.Serializable;

public class ADMessageBean implements Serializable{

    private String phone;
    /**
     * Because this is an int, any time value above 2147483647 can't be stored.
     */
    private int createTime;
    private String name;

    /**
     * This is the only constructor, so every instance starts with all three values set. The
     * setters can still change them afterwards.
     */
    public ADMessageBean(String phone, int createTime, String name) {
        this.phone = phone;
        this.createTime = createTime;
        this.name = name;
    }

    public int getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
