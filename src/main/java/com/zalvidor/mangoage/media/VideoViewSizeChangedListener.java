/*
 * Copies the new video dimensions into the surface view and fixes the holder's buffer at that
 * size.
 */
package com.zalvidor.mangoage.media;

import android.media.MediaPlayer;

class VideoViewSizeChangedListener implements
		MediaPlayer.OnVideoSizeChangedListener {
	final VideoView view;

	VideoViewSizeChangedListener(final VideoView view) {
		this.view = view;
	}

	public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height) {
		view.videoWidth = mediaplayer.getVideoWidth();
		view.videoHeight = mediaplayer.getVideoHeight();
		// A zero dimension means the size is still unknown, so the holder is left as it is.
		if (view.videoWidth != 0 && view.videoHeight != 0) {
			view.getHolder().setFixedSize(view.videoWidth, view.videoHeight);
		}
	}
}
