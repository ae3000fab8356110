/*
 * Long setting on one key of the owner's shared preferences; reads fall back to the default and
 * writes commit synchronously.
 */
package com.zalvidor.mangoage.app;

public class LongPref extends Preference<Long> {
	LongPref(AppPreferences owner, String key, long theDefault) {
		super(owner, key, theDefault);
	}

	public Long read() {
		return owner.preferences.getLong(getKey(), getDefaultValue());
	}

	@Override
	public boolean write(Long value) {
		return owner.preferences.edit().putLong(getKey(), value).commit();
	}
}
