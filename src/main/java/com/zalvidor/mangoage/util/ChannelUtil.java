package com.zalvidor.mangoage.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The distribution channel the app was built for, read from the manifest's application meta-data
 * "UMENG_CHANNEL" (the name the Umeng statistics read too); "" when it is missing.
 */
public class ChannelUtil {

	public static final String CHANNEL_KEY = "UMENG_CHANNEL";

	public static String getChannel(Context context) {
		return readChannel(context);
	}

	/** The channel as the backend's "channelId" parameter. */
	public static String getChannelId(Context context) {
		return getChannel(context);
	}

	private static String readChannel(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null) {
				Object value = metaData.get(CHANNEL_KEY);
				if (value != null) {
					return String.valueOf(value);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
}
