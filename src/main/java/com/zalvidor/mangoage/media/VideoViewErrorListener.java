/*
 * Logs player errors, sets the surface view's current and target states to error (-1), stops the
 * controller and forwards the error to the view's listener. Returning true marks the error as
 * handled, so MediaPlayer skips the completion callback.
 */
package com.zalvidor.mangoage.media;

import android.media.MediaPlayer;

import com.zalvidor.mangoage.util.Logger;

class VideoViewErrorListener implements MediaPlayer.OnErrorListener {
	final VideoView view;

	VideoViewErrorListener(final VideoView view) {
		this.view = view;
	}

	@Override
	public boolean onError(MediaPlayer mediaplayer, int what, int extra) {
		Logger.debug(view.TAG, "Error: " + what + "," + extra);
		// -1: error
		view.currentState = -1;
		view.targetState = -1;
		if (view.mediaController != null) {
			view.mediaController.stop();
		}
		if (view.onErrorListener != null) {
			if (view.onErrorListener.onError(view.mediaPlayer, what, extra)) {
			}
		}
		if (view.getWindowToken() != null) {

		}
		return true;
	}
}
