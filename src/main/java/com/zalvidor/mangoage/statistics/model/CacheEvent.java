/*
 * Immutable record of one queued statistics action: its type plus a key and value.
 */
package com.zalvidor.mangoage.statistics.model;

/**
 * 统计服务绑定前暂存的一件事（存日志或上传），连上后按顺序补发
 */
public class CacheEvent {

    public final EventType eventType;
    public final String key;
    public final String value;

    public CacheEvent(EventType eventType, String key, String value) {
        this.eventType = eventType;
        this.key = key;
        this.value = value;
    }
}
