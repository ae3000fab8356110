/*
 * Holds the provider's authority, database name and version, and builds content URIs whose notify
 * query parameter the provider reads to decide whether to send change notifications. It also
 * assembles the CREATE TABLE statement for the subscription table, which the database helper runs
 * when the database is first created.
 */
package com.zalvidor.mangoage.provider;

import android.net.Uri;

public class MangoContract {
    private static final String AUTHORITY = "com.zalvidor.mangoage";
    public static final String DATABASE_NAME = "mangoage.db";
    public static final int DATABASE_VERSION = 1;
    public static final String AUTHORITY_URI = "content://" + AUTHORITY + "/";
    public static final String NOTIFY_TRUE = "?notify=true";
    public static final String NOTIFY_FALSE = "?notify=false";

    /**
     * Computed once when the class loads; the helper's onCreate reads this field rather than
     * calling the builder again.
     */
    public static final String createTableSql = buildCreateTableSql();

    /**
     * Appends the table name and a notify query to the authority URI; the provider notifies
     * observers only when that value is missing or exactly "true".
     */
    public static Uri buildNotifyUri(String table, boolean notify) {
        String uri = AUTHORITY_URI + table + (notify ? NOTIFY_TRUE : NOTIFY_FALSE);
        return Uri.parse(uri);
    }

    // 订阅信息
    public static String buildCreateTableSql() {
        String sql = "CREATE TABLE IF NOT EXISTS ";
        sql += "t_subscribe" + "(";
        sql += "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, ";
        sql += "name" + " VARCHAR(200), ";
        // The id column is separate from the autoincrement _id and is unique, so a replace with an
        // existing id overwrites that row instead of adding a second one.
        sql += "id" + " INTEGER not null unique, ";
        sql += "image_url" + " VARCHAR(200), ";
        sql += "year" + " INTEGER, ";
        sql += "day" + " INTEGER, ";
        sql += "month" + " INTEGER, ";
        sql += "beginShowTime" + " INTEGER, ";
        sql += "endShowTime" + " INTEGER, ";
        sql += "beginStatus" + " INTEGER, ";
        sql += "isOn" + " BOOLEAN";
        sql += ")";
        return sql;
    }
}
