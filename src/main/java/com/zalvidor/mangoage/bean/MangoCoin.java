/*
 * Five int fields describing one coin entry, declared on a single line, with plain accessors.
 */
package com.zalvidor.mangoage.bean;

public class MangoCoin {
    /**
     * All five are int, so each starts at 0 until set; coin has no sign or range check, so
     * negative amounts are stored as given.
     */
    private int coin, createTime, id, source, uid;

    public int getCoin() {
        return coin;
    }

    public int getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getSource() {
        return source;
    }

    public int getUid() {
        return uid;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public void setCreateTime(int createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
