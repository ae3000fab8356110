/*
 * Base for typed settings that holds the owning AppPreferences, the key and the default value.
 * reset writes the default back under that key through the subclass's write.
 */
package com.zalvidor.mangoage.app;

public abstract class Preference<T> {
	final AppPreferences owner;
	private final String key;
	private T defaultValue;

	public Preference(AppPreferences owner, String key, T defaultValue) {
		this.owner = owner;
		this.key = key;
		this.defaultValue = defaultValue;
	}

	protected T getDefaultValue() {
		return defaultValue;
	}

	public abstract boolean write(T value);

	public String getKey() {
		return key;
	}

	public void reset() {
		write(getDefaultValue());
	}
}
