/*
 * Boolean setting on one key of the owner's shared preferences; reads fall back to the default and
 * writes commit synchronously.
 */
package com.zalvidor.mangoage.app;

public class BooleanPref extends Preference<Boolean> {
	BooleanPref(AppPreferences owner, String key, boolean theDefault) {
		super(owner, key, theDefault);
	}

	public Boolean read() {
		return owner.preferences.getBoolean(getKey(), getDefaultValue());
	}

	@Override
	public boolean write(Boolean value) {
		return owner.preferences.edit().putBoolean(getKey(), value).commit();
	}
}
