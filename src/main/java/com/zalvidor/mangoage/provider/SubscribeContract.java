/*
 * Provides two content URIs for the subscription table: one that triggers the provider's change
 * notifications and one that writes silently.
 */
package com.zalvidor.mangoage.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class SubscribeContract implements BaseColumns {

    public static final Uri subscribeNotifyUri = MangoContract.buildNotifyUri("t_subscribe", true);
    public static final Uri subscribeSilentUri = MangoContract.buildNotifyUri("t_subscribe", false);
}
