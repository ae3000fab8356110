/*
 * Opens the app's SQLite database through SQLiteOpenHelper, creates the subscription table on
 * first open, and on upgrade walks version numbers one step at a time through upgradeStep.
 * getInstance hands out a shared static instance, while the provider builds its own helper.
 */
package com.zalvidor.mangoage.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalvidor.mangoage.util.Logger;

public class MangoDatabaseHelper extends SQLiteOpenHelper {

    public static MangoDatabaseHelper instance;

    Context context;

    public MangoDatabaseHelper(Context context) {
        super(context, MangoContract.DATABASE_NAME, null, MangoContract.DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Lazy and unsynchronised: the first caller's context is kept for the life of the instance,
     * and contexts passed on later calls are ignored.
     */
    public static MangoDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MangoDatabaseHelper(context);
        }
        return instance;
    }

    /**
     * Meant to hold one migration per target version; it has only a default branch, so every step
     * does nothing.
     */
    private void upgradeStep(SQLiteDatabase db, int version) {
        switch (version) {
            default:
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String subscribeTabSql = MangoContract.createTableSql;
        sqLiteDatabase.execSQL(subscribeTabSql);
    }

    @Override
    public synchronized void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.debug("Database", "onDowngrade, Destroying all old data.");
    }

    @Override
    public synchronized void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < MangoContract.DATABASE_VERSION) {
            int delta = 1 - oldVersion;
            for (int i = 1; i <= delta; i++)
                upgradeStep(db, oldVersion + i);
        }
    }
}
