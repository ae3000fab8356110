/*
 * A lazily created singleton that wraps a DatabaseHelper. The constructor creates the helper only
 * when external storage is mounted and the app holds WRITE_EXTERNAL_STORAGE, first making a folder
 * named after the package under DatabaseHelper.DATABASE_DIR and an empty statistics.db file in it.
 * Otherwise helper stays null; insert returns -1 in that case, while delete and query use helper
 * without checking it.
 */
package com.zalvidor.mangoage.statistics.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.zalvidor.mangoage.statistics.c.DeviceInfo;
import com.zalvidor.mangoage.util.Logger;

import java.io.File;

/**
 * 数据库统计类
 *
 */
public class StatisticsDatabase {

    private Context context;
    private DatabaseHelper helper;
    private static StatisticsDatabase instance = null;

    private StatisticsDatabase(Context context) {
        this.context = context.getApplicationContext();
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Logger.log("create db fail", "lost permission--->android.permission.WRITE_EXTERNAL_STORAGE");

        } else {
            if (DeviceInfo.getInstance(this.context).hasPermission(
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                try {
                    // A failure to create the folder or file is only logged, and the helper is
                    // still built.
                    File folder = new File(DatabaseHelper.DATABASE_DIR, context.getPackageName());
                    File file = new File(folder, "statistics.db");
                    if (!folder.exists()) {
                        // mkdir creates a single level, so DATABASE_DIR itself has to exist
                        // already.
                        folder.mkdir();
                    }
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                helper = new DatabaseHelper(this.context);
            } else {
                Logger.log("create db fail", "lost permission--->android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
    }

    /**
     * The first context passed wins; the argument of every later call is ignored.
     */
    public static synchronized StatisticsDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new StatisticsDatabase(context);
        }
        return instance;
    }

    public int delete(String table, String selection, String[] selectionArgs) {
        SQLiteDatabase database = helper.getWritableDatabase();
        int count = 0;
        try {
            // If delete throws, count stays 0.
            count = database.delete(table, selection, selectionArgs);
            Logger.debug("Deleted " + count + " rows from table: " + table, "delete");
        } catch (Exception e) {
            Logger.log("when delete database occur error table:" + table, e.getMessage());
        }
        return count;
    }

    public long insert(String table, ContentValues contentValues) {
        long id = -1;
        // A null helper, left when storage or permission was missing, gives -1, the same value
        // EventStore.insertEvent returns for empty data.
        if (helper == null) {
            return id;
        }
        SQLiteDatabase database = helper.getWritableDatabase();
        try {
            Logger.log("insert database ", "insert");
            // replace inserts the row, or replaces a row that conflicts on a unique constraint,
            // and returns the new row ID or -1 on error.
            id = database.replace(table, null, contentValues);
        } catch (Exception e) {
            Logger.log("db", "when insert database occur error table:" + table + e.getMessage());
        }
        return id;
    }

    public Cursor query(String table, String[] colums, String whereCause, String[] args, String orderby) {
        SQLiteDatabase database = helper.getWritableDatabase();
        Cursor cursor = null;
        Logger.debug("Query table: " + table, "Query table");
        try {
            // The query uses no grouping; on an exception the cursor stays null and the caller
            // receives null.
            cursor = database.query(table, colums, whereCause, args, null, null, orderby);
        } catch (Exception e) {
            Logger.log("when query database occur error table:" + table, e.getMessage());
        }
        return cursor;
    }
}
