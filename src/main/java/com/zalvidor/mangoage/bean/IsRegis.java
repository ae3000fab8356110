/*
 * Reads the "beans" object into a single Utype value; unlike its siblings, it carries no msgCount
 * field.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class IsRegis extends BaseResponse{
    @SerializedName("beans")
    private Utype utype;

    public Utype getUtype() {
        return utype;
    }

    public void setUtype(Utype utype) {
        this.utype = utype;
    }
}
