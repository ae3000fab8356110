/*
 * Records the player's latest buffered percentage, 0 to 100, on the texture-based video view.
 */
package com.zalvidor.mangoage.media;

import android.media.MediaPlayer;

class TextureBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	final VideoTextureView view;

	TextureBufferingListener(final VideoTextureView view) {
		this.view = view;
	}

	public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
		view.bufferPercentage = percent;
	}
}
