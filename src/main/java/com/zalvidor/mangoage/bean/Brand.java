package com.zalvidor.mangoage.bean;

import java.io.Serializable;

/**
 * A brand in the FIND00002 list: a web link when linkUrl is set, otherwise its goods page by
 * adid. Passed between screens as an Intent extra.
 */
public class Brand implements Serializable {
    private int adid;
    private String name;
    private String logo;
    private String linkUrl;

    public int getAdid() {
        return adid;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
