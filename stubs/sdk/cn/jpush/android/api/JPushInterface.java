// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface (push service, not served by any registry).
// Nothing registers with a push server and nothing is pushed.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Empty, as before a registration with the push server. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }
}
