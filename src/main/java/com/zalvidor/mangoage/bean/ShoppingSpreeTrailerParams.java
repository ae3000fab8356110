/*
 * Holds the page number for that request, kept as a String rather than an int.
 */
package com.zalvidor.mangoage.bean;

public class ShoppingSpreeTrailerParams {

    private String pageNum;

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }
}
