/*
 * Callbacks the controller fires when a playback run starts and when it stops.
 */
package com.zalvidor.mangoage.media;

public interface OnPlayListener {
	void onStart();
	void onStop();
}
