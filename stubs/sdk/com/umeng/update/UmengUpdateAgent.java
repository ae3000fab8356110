// Stand-in for the Umeng update SDK's com.umeng.update.UmengUpdateAgent. There is no update server to ask,
// so no update is ever offered; the app's own version check (APP00001) still runs.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void update(Context context) {
    }

    public static void forceUpdate(Context context) {
    }
}
