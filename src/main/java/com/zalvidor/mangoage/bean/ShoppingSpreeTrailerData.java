/*
 * Request body pairing a function id, which is handed to FunctionId, with a params object that
 * stays null until setParams is called.
 */
package com.zalvidor.mangoage.bean;

/**
 * 购物狂欢预热接口
 */
public class ShoppingSpreeTrailerData extends FunctionId {

    private ShoppingSpreeTrailerParams params;

    public ShoppingSpreeTrailerData(String functionId) {
        super(functionId);
    }

    public ShoppingSpreeTrailerParams getParams() {
        return params;
    }

    public void setParams(ShoppingSpreeTrailerParams params) {
        this.params = params;
    }

}
