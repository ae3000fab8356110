/*
 * Turns a provider URI into a table name plus selection. One path segment keeps the caller's
 * filter, two segments filter by _id, and any other count throws.
 */
package com.zalvidor.mangoage.provider;

import android.content.ContentUris;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The table and row filter that a provider URI names: content://authority/table addresses the
 * whole table (with the caller's selection), content://authority/table/id one row by its _id.
 */
class UriQuery {
    final String table;
    final String selection;
    final String[] selectionArgs;

    UriQuery(Uri uri, String where, String[] args) {
        if (uri.getPathSegments().size() == 1) {
            this.table = uri.getPathSegments().get(0);
            this.selection = where;
            this.selectionArgs = args;
        } else if (uri.getPathSegments().size() == 2) {
            // An id URI already fixes the filter, so a caller's extra WHERE is refused instead of
            // being silently dropped.
            if (!TextUtils.isEmpty(where)) {
                throw new UnsupportedOperationException("WHERE clause not supported: " + uri);
            }
            this.table = uri.getPathSegments().get(0);
            this.selection = "_id=?";
            this.selectionArgs = new String[] { String.valueOf(ContentUris.parseId(uri)) };
        } else {
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }
    }

    /**
     * For calls that take no selection: only whole-table URIs are accepted, and the filter is
     * null.
     */
    UriQuery(Uri uri) {
        if (uri.getPathSegments().size() == 1) {
            this.table = uri.getPathSegments().get(0);
            this.selection = null;
            this.selectionArgs = null;
        } else {
            throw new IllegalArgumentException("Invalid URI: " + uri);
        }
    }
}
