/*
 * Exposes the database as a ContentProvider. UriQuery turns each URI, together with any selection
 * the caller passes, into the table name, selection and arguments that the SQLite calls use.
 * Single-row writes go through the writable database and notify observers when rows change, unless
 * the URI carries a notify value other than "true". bulkInsert instead replaces rows inside one
 * transaction and sends no notification. The helper is created in onCreate and closed in shutdown.
 */
package com.zalvidor.mangoage.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

public class MangoProvider extends ContentProvider {

    private MangoDatabaseHelper dbHelper;

    /**
     * A missing notify parameter counts as true, so plain URIs notify; only an explicit other
     * value, such as the false that MangoContract builds, keeps the change silent.
     */
    private void notifyUriChanged(Uri uri) {
        String notify = uri.getQueryParameter("notify");
        if (notify == null || "true".equals(notify)) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        UriQuery uriQuery = new UriQuery(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // One transaction makes all the rows a single commit; an exception thrown before
        // setTransactionSuccessful rolls every row back.
        db.beginTransaction();
        try {
            int length = values.length;
            for (int k = 0; k < length; k++) {
                ContentValues eachValue = values[k];
                // Uses replace, so a row that clashes on the unique id column replaces the stored
                // row rather than failing the batch.
                db.replace(uriQuery.table, null, eachValue);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        UriQuery uriQuery = new UriQuery(uri, selection, selectionArgs);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.delete(uriQuery.table, uriQuery.selection, uriQuery.selectionArgs);
        if (count > 0) {
            notifyUriChanged(uri);
        }
        return count;
    }

    @Override
    public String getType(Uri uri) {
        UriQuery uriQuery = new UriQuery(uri, null, null);
        StringBuilder sb = new StringBuilder();
        // No caller selection is passed, so a selection here can only come from UriQuery reading
        // the URI; its presence selects the single-item type, and its absence selects the
        // directory type for the table.
        if (TextUtils.isEmpty(uriQuery.selection)) {
            sb.append("vnd.android.cursor.dir/").append(uriQuery.table);
        } else {
            sb.append("vnd.android.cursor.item/").append(uriQuery.table);
        }
        return sb.toString();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        UriQuery uriQuery = new UriQuery(uri);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long rowid = db.insert(uriQuery.table, null, values);
        Uri result = null;
        // insert returns -1 on failure, so only a real row id produces the appended-id URI. The
        // notification goes to that row URI, which still carries the original notify query.
        if (rowid > 0) {
            result = ContentUris.withAppendedId(uri, rowid);
            notifyUriChanged(result);
        }
        return result;
    }

    @Override
    public boolean onCreate() {
        // Only creates the helper; the database file is opened on the first getWritableDatabase or
        // getReadableDatabase call.
        dbHelper = new MangoDatabaseHelper(this.getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        UriQuery uriQuery = new UriQuery(uri, selection, selectionArgs);
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(uriQuery.table);
        // The cursor is returned without a notification URI, so it does not refresh by itself when
        // notifyChange fires.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = builder.query(db, projection,
                uriQuery.selection, uriQuery.selectionArgs, null, null, sortOrder);
        return cursor;
    }

    @Override
    public void shutdown() {
        super.shutdown();
        dbHelper.close();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        UriQuery uriQuery = new UriQuery(uri, selection, selectionArgs);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count = db.update(uriQuery.table, values, uriQuery.selection, uriQuery.selectionArgs);
        if (count > 0) {
            notifyUriChanged(uri);
        }
        return count;
    }
}
