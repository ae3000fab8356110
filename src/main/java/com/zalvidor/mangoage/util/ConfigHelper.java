package com.zalvidor.mangoage.util;

import android.content.Context;

/**
 * Configuration helper that StartActivity creates at launch for its context; the app calls
 * nothing else on it.
 */
public class ConfigHelper {

	private final Context context;

	public ConfigHelper(Context context) {
		this.context = context;
	}
}
