/*
 * Holds query results: the events in cursor order and, in eventIds, the row IDs that
 * EventStore.deleteEvents can later remove.
 */
package com.zalvidor.mangoage.statistics.database;

import com.zalvidor.mangoage.statistics.model.EventData;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库事件记录类
 *
 */
public class EventRecords {

    public List<EventData> events = new ArrayList<EventData>();
    public ArrayList<String> eventIds = new ArrayList<String>();

    public List<EventData> getEvents() {
        return events;
    }

}
