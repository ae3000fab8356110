/*
 * Mutable bean for one stored event row: its type and data strings.
 */
package com.zalvidor.mangoage.statistics.model;

/**
 * 数据库里的一条统计事件：事件类型和它的 JSON 数据
 */
public class EventData {

    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
