/*
 * Integer setting on one key of the owner's shared preferences; reads fall back to the default and
 * writes commit synchronously.
 */
package com.zalvidor.mangoage.app;

public class IntPref extends Preference<Integer> {
	IntPref(AppPreferences owner, String key, int theDefault) {
		super(owner, key, theDefault);
	}

	public Integer read() {
		return owner.preferences.getInt(getKey(), getDefaultValue());
	}

	@Override
	public boolean write(Integer value) {
		return owner.preferences.edit().putInt(getKey(), value).commit();
	}
}
