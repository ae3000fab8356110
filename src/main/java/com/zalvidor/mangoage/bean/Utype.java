/*
 * Holds a single utype int that starts at 0 until setUtype stores another value.
 */
package com.zalvidor.mangoage.bean;

public class Utype {
    private int utype;

    public int getUtype() {
        return this.utype;
    }

    public void setUtype(int utype) {
        this.utype = utype;
    }
}
