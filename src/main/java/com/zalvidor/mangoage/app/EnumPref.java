/*
 * Enum setting stored as the constant's ordinal int. Reads map that int back through the constants
 * array and fall back to the default when the key is missing or out of range.
 */
package com.zalvidor.mangoage.app;

public class EnumPref<E extends Enum<E>> extends Preference<E> {
	private final E[] constants;

	EnumPref(AppPreferences owner, String key, E theDefault, E[] constants) {
		super(owner, key, theDefault);
		this.constants = constants;
	}

	public E read() {
		try {
			final int index = owner.preferences.getInt(getKey(), -1);
			if (index >= 0 && index < constants.length) {
				return constants[index];
			}
		} catch (ClassCastException e) {
			// If the key holds a non-int value, getInt throws ClassCastException, so the default
			// is written over it and later reads succeed.
			write(getDefaultValue());
		}
		return getDefaultValue();
	}

	@Override
	public boolean write(E value) {
		return owner.preferences.edit().putInt(getKey(), value.ordinal()).commit();
	}
}
