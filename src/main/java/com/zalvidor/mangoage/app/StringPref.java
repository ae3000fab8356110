/*
 * String setting on one key of the owner's shared preferences; reads fall back to the default and
 * writes commit synchronously.
 */
package com.zalvidor.mangoage.app;

public class StringPref extends Preference<String> {
	public StringPref(AppPreferences owner, String key, String theDefault) {
		super(owner, key, theDefault);
	}

	public String read() {
		return owner.preferences.getString(getKey(), getDefaultValue());
	}

	@Override
	public boolean write(String value) {
		return owner.preferences.edit().putString(getKey(), value).commit();
	}
}
