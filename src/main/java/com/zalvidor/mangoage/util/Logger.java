/*
 * Routes android.util.Log calls through a static level: 1 enables error, 2 adds warn, 3 adds info
 * and 4 adds debug and log.
 */
package com.zalvidor.mangoage.util;

import android.util.Log;

public class Logger {
    // 0 disables all output; higher values let more levels through
    private static int level = 0;

    public static void debug(String str, String str2) {
        if (level >= 4) {
            Log.d(str, str2);
        }
    }

    public static void error(String str, String str2) {
        if (level >= 1) {
            Log.e(str, str2);
        }
    }

    /**
     * Passes the throwable to Log.e so that its stack trace is logged with the message.
     */
    public static void error(String str, String str2, Throwable throwable) {
        if (level >= 1) {
            Log.e(str, str2, throwable);
        }
    }

    public static void info(String str, String str2) {
        if (level >= 3) {
            Log.i(str, str2);
        }
    }

    /**
     * Behaves like debug(), with the same threshold and the same Log.d call.
     */
    public static void log(String str, String str2) {
        if (level >= 4) {
            Log.d(str, str2);
        }
    }

    public static void warn(String str, String str2) {
        if (level >= 2) {
            Log.w(str, str2);
        }
    }
}
