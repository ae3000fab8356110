package com.zalvidor.mangoage.media;

import android.media.MediaPlayer;

/**
 * When playback ends, marks the surface view's current and target states completed (5), forwards
 * to the view's completion listener, then rewinds the controller to zero.
 */
class VideoViewCompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoView view;

	VideoViewCompletionListener(final VideoView view) {
		this.view = view;
	}

	public void onCompletion(MediaPlayer mediaplayer) {
		// 5: playback completed
		view.currentState = 5;
		view.targetState = 5;
		if (view.mediaController != null) {
		}
		if (view.onCompletionListener != null) {
			view.onCompletionListener.onCompletion(view.mediaPlayer);
		}

		if (view.mediaController != null) {
			view.mediaController.resetProgress();
		}
	}
}
