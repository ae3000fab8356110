/*
 * SQLiteOpenHelper for the statistics store, opened at an absolute path under external storage.
 * onCreate builds the event table the first time the file is opened.
 */
package com.zalvidor.mangoage.statistics.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;

/**
 * 统计数据库 DATABASE_DIR/<包名>/statistics.db，表 statistics_event(_id, event_type, event_data)
 */
class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Read once when the class loads.
     */
    static final String DATABASE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();

    private static final int DATABASE_VERSION = 1;

    DatabaseHelper(Context context) {
        // The name passed is an absolute file path, not a bare name.
        super(context, new File(new File(DATABASE_DIR, context.getPackageName()), "statistics.db").getAbsolutePath(),
                null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps creation from failing when the table is already in the file.
        // AUTOINCREMENT keeps _id values rising.
        db.execSQL("CREATE TABLE IF NOT EXISTS statistics_event ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "event_type TEXT, "
                + "event_data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
