/*
 * Reads the stored session ID from this package's private preferences through one shared instance
 * tied to the application context.
 */
package com.zalvidor.mangoage.statistics.c;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {

	private static SessionStore instance;
	/**
	 * Static, so the values set once by the constructor serve every later call.
	 */
	private static Context appContext;
	private static String packageName;

	public final int MODE_OFF = 0;
	public final int MODE_ON = 1;
	public final int MODE_AUTO = 2;

	private SessionStore(final Context context) {
		appContext = context.getApplicationContext();
		packageName = appContext.getPackageName();
	}

	public static synchronized SessionStore getInstance(Context context) {
		// Returns null until a call with a non-null context creates the instance.
		if (instance == null && context != null) {
			instance = new SessionStore(context);
		}
		return instance;
	}

	/**
	 * Returns null when no session_id has been stored.
	 */
	public String getSessionId() {
		SharedPreferences preferences = appContext.getSharedPreferences(
				"mango_agent_state_" + packageName,
				Context.MODE_PRIVATE);
		String id = preferences.getString("session_id", null);
		return id;
	}
}
