/*
 * Copies the new video dimensions into the texture view; the surface-size callback compares them
 * before starting playback.
 */
package com.zalvidor.mangoage.media;

import android.media.MediaPlayer;

class TextureSizeChangedListener implements
		MediaPlayer.OnVideoSizeChangedListener {
	final VideoTextureView view;

	TextureSizeChangedListener(final VideoTextureView view) {
		this.view = view;
	}

	public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height) {
		view.videoWidth = mediaplayer.getVideoWidth();
		view.videoHeight = mediaplayer.getVideoHeight();
	}
}
