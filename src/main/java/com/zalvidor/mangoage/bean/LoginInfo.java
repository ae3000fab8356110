/*
 * Groups what a login returns inside "beans": three page strings, a user and a message count.
 */
package com.zalvidor.mangoage.bean;

/**
 * Fields are package-private, so code in this package can read or set them without the accessors.
 * msgCount here is separate from the msgCount on LoginResponse, and nothing keeps the two equal.
 */
public class LoginInfo {
    String addressPage;
    int msgCount;
    String orderPage;
    User user;
    String youhuoPage;

    public String getAddressPage() {
        return addressPage;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public String getOrderPage() {
        return orderPage;
    }

    public User getUser() {
        return user;
    }

    public String getYouhuoPage() {
        return youhuoPage;
    }

    public void setAddressPage(String addressPage) {
        this.addressPage = addressPage;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setOrderPage(String orderPage) {
        this.orderPage = orderPage;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setYouhuoPage(String youhuoPage) {
        this.youhuoPage = youhuoPage;
    }
}
