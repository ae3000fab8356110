/*
 * Callback interface that delivers one boolean result.
 */
package com.zalvidor.mangoage.app;

public interface BooleanCallback {
	public void onResult(boolean result);
}
