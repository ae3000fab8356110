/*
 * Records the player's latest buffered percentage, 0 to 100, on the surface-based video view.
 */
package com.zalvidor.mangoage.media;

import android.media.MediaPlayer;

class VideoViewBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	final VideoView view;

	VideoViewBufferingListener(final VideoView view) {
		this.view = view;
	}

	public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
		view.bufferPercentage = percent;
	}
}
