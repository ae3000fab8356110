/*
 * Plain read-only holder of one card's title, description, image URL and target URL. It is
 * Serializable so it can travel in an Intent or Bundle, and getTo_url keeps the underscore of the
 * to_url field.
 */
package com.zalvidor.mangoage.bean;

import java.io.Serializable;

/**
 * One brand-interaction card, read from the "beans" array of BrandInteractiveResponse.
 */
public class BrandInteractive implements Serializable {
    private String title;
    private String description;
    private String imgUrl;
    private String to_url;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTo_url() {
        return to_url;
    }
}
