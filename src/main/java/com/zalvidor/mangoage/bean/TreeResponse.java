/*
 * Response wrapper that maps the beans key to a single Tree object. If beans arrives as a JSON
 * array, Gson fails instead of filling tree.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class TreeResponse extends BaseResponse {
    private int msgCount;
    @SerializedName("beans")
    private Tree tree;

    public int getMsgCount() {
        return msgCount;
    }

    public Tree getTree() {
        return tree;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public void setTree(Tree tree) {
        this.tree = tree;
    }

}
