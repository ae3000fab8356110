/*
 * Process-wide access to locally stored subscriptions. Inserts go straight to the t_subscribe
 * table through the database helper, while queries go through the content resolver and the
 * subscribe contract's URI. The single instance is created lazily under the class lock and keeps
 * the first Context it receives.
 */
package com.zalvidor.mangoage.app;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.zalvidor.mangoage.bean.SubscribeInfo;
import com.zalvidor.mangoage.provider.MangoDatabaseHelper;
import com.zalvidor.mangoage.provider.SubscribeContract;
import com.zalvidor.mangoage.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class LocalDataManager {

	private ContentResolver contentResolver;
	private Context context;
	private String tag = LocalDataManager.class.getSimpleName();
	private static LocalDataManager instance;

	private LocalDataManager(Context context) {
		this.context = context;
		contentResolver = context.getContentResolver();
	}

	/**
	 * Later calls ignore their context argument and return the instance built with the first one.
	 */
	public synchronized static LocalDataManager getInstance(Context context) {
		if (instance == null) {
			instance = new LocalDataManager(context);
		}
		return instance;
	}

	/**
	 * Returns 1 when the row was written and 0 when SQLite raised an error. replaceOrThrow
	 * replaces a row that collides on a unique key instead of failing.
	 */
	public int insertSubscribe(SubscribeInfo subscribeInfo) {
		SQLiteDatabase db = MangoDatabaseHelper.getInstance(context).getWritableDatabase();
		int result = 0;
		try {

			db.replaceOrThrow("t_subscribe", null, subscribeInfo.putToFeedValues());
			result = 1;

		} catch (SQLException e) {
			Logger.error(tag + " insertFeeds", e.getMessage());
		} finally {
			// The database is closed after each insert, whether or not the insert succeeded.
			db.close();
		}
		return result;
	}

	/**
	 * Returns null if the provider gives no cursor; otherwise it returns the rows whose isOn
	 * column equals the argument, for example 1 for rows stored as on.
	 */
	public List<SubscribeInfo> querySubscribes(int isOn) {
		List<SubscribeInfo> mList = null;
		Cursor cursor = null;
		try {
			cursor = contentResolver.query(SubscribeContract.subscribeSilentUri, null, "isOn=?", new String[]{String.valueOf(isOn)}, null);
			if (cursor != null) {
				mList = new ArrayList<SubscribeInfo>();
				while (cursor.moveToNext()) {
					SubscribeInfo subscribeInfo = new SubscribeInfo();
					// Positive isOn values become true and zero becomes false.
					subscribeInfo.setIsOn(cursor.getInt(cursor.getColumnIndex("isOn")) > 0);
					subscribeInfo.setBeginShowTime(cursor.getInt(cursor.getColumnIndex("beginShowTime")));
					subscribeInfo.setBeginStatus(cursor.getInt(cursor.getColumnIndex("beginStatus")));
					subscribeInfo.setDay(cursor.getInt(cursor.getColumnIndex("day")));
					subscribeInfo.setEndShowTime(cursor.getInt(cursor.getColumnIndex("endShowTime")));
					subscribeInfo.setId(cursor.getInt(cursor.getColumnIndex("id")));
					subscribeInfo.setImgUrl(cursor.getString(cursor.getColumnIndex("image_url")));
					subscribeInfo.setMonth(cursor.getInt(cursor.getColumnIndex("month")));
					subscribeInfo.setName(cursor.getString(cursor.getColumnIndex("name")));
					subscribeInfo.setYear(cursor.getInt(cursor.getColumnIndex("year")));
					mList.add(subscribeInfo);
				}

			}
		} catch (Exception e) {
			// on failure, return whatever was read so far
		} finally {
			// Closed in finally so the cursor is released even when reading a column throws.
			if (cursor != null) {
				cursor.close();
			}
		}
		return mList;

	}
}
