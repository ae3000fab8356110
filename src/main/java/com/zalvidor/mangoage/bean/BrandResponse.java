package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandResponse extends BaseResponse {

    /**
     * The FIND00002 brand page comes as an array under beans; it stays null when the key is absent.
     */
    @SerializedName("beans")
    List<Brand> brandList;

    public List<Brand> getBrandList() {
        return brandList;
    }
}
