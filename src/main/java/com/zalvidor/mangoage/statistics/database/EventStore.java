/*
 * Synchronized static helpers over the statistics_event table of StatisticsDatabase. insertEvent
 * stores an event type and its JSON text, the two queries load rows into EventRecords, and
 * deleteEvents removes rows by the IDs those queries collected. queryAllEvents leaves crash rows
 * out of its ID list, so deleting with those IDs keeps crash rows for queryCrashEvents.
 */
package com.zalvidor.mangoage.statistics.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.statistics.model.EventData;

import java.util.ArrayList;

public class EventStore {

    public static int TYPE_EVENT = 0;
    public static int TYPE_CRASH = 1;
    public static int TYPE_UPLOAD = 2;

    public static synchronized long insertEvent(Context context, String type, String data) {
        Logger.log("MessageUtil", "type---" + type);
        Logger.log("MessageUtil", "data---" + data);
        // Null or empty data returns -1 without opening the database; otherwise the row ID comes
        // from db.insert, which is also -1 on failure.
        if (!TextUtils.isEmpty(data)) {
            StatisticsDatabase db = StatisticsDatabase.getInstance(context);
            ContentValues contentValues = new ContentValues();
            contentValues.put("event_type", type);
            contentValues.put("event_data", data);
            long rowId = db.insert("statistics_event", contentValues);
            return rowId;
        } else {
            return -1;
        }
    }

    public static synchronized long deleteEvents(Context context, ArrayList<String> eventIds) {
        long RowCount = 0;
        // With an empty list the placeholder string would be empty and substring(0, -1) would
        // throw.
        if (eventIds.size() == 0) {
            return 0;
        }
        // 每个ID一个占位符
        StringBuilder builder = new StringBuilder();
        // Example: three IDs build "?,?,?,", which the next line trims to "?,?,?".
        for (int i = 0; i < eventIds.size(); i++) {
            builder.append("?");
            builder.append(",");
        }
        String _ids = builder.toString().substring(0, builder.length() - 1);
        StatisticsDatabase db = StatisticsDatabase.getInstance(context);

        // The IDs are bound as arguments, one per placeholder, rather than spliced into the SQL.
        RowCount = db.delete("statistics_event", "_id in ( "
                + _ids + " )", eventIds.toArray(new String[0]));
        return RowCount;
    }

    public static synchronized EventRecords queryAllEvents(Context context) {
        EventRecords eventRecords = new EventRecords();
        StatisticsDatabase db = StatisticsDatabase.getInstance(context);
        try {
            final Cursor cursor = db.query("statistics_event",
                    new String[] {
                            "_id", "event_type", "event_data"
                    },
                    null,
                    null, null);
            // A null cursor, which query returns on error, skips the loop.
            while (cursor != null && cursor.moveToNext()) {
                String eventType = cursor.getString(1).toString();
                EventData data = new EventData();
                data.setType(eventType);
                data.setData(cursor.getString(2).toString());
                // Crash rows are returned in events but their IDs are withheld, so deleting this
                // record's IDs leaves them in the table.
                if (!eventType.equals("crash")) {
                    eventRecords.eventIds.add(cursor.getString(0));
                }
                eventRecords.events.add(data);
            }
            cursor.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return eventRecords;
    }

    public static synchronized EventRecords queryCrashEvents(Context context) {
        EventRecords eventRecords = new EventRecords();
        StatisticsDatabase db = StatisticsDatabase.getInstance(context);

        try {

            final Cursor cursor = db.query("statistics_event",
                    new String[] {
                            "_id", "event_type", "event_data"
                    },
                    "event_type= ?",
                    new String[] {
                        "crash"
                    }, null);
            while (cursor != null && cursor.moveToNext()) {

                EventData data = new EventData();
                data.setType(cursor.getString(1).toString());
                data.setData(cursor.getString(2).toString());
                // Every row here is a crash row, so all of their IDs are collected for deletion.
                eventRecords.eventIds.add(cursor.getString(0));
                eventRecords.events.add(data);

            }
            cursor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return eventRecords;
    }

}
