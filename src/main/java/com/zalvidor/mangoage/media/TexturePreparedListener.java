/*
 * Runs once the player is prepared: marks the view prepared (2), allows pause and seeking, records
 * the video size and applies any queued seek. Playback starts when the target state is playing (3)
 * and either the surface already matches the video size or no size is known. A pending layout
 * resizes the view first and starts again if the target is playing. The controller's play runs
 * last so that polling begins.
 */
package com.zalvidor.mangoage.media;

import android.media.MediaPlayer;

class TexturePreparedListener implements MediaPlayer.OnPreparedListener {
	final VideoTextureView view;

	TexturePreparedListener(final VideoTextureView view) {
		this.view = view;
	}

	public void onPrepared(MediaPlayer mp) {
		// 2: prepared
		view.currentState = 2;
		view.canPause = view.canSeekBack = view.canSeekForward = true;

		if (view.onPreparedListener != null) {
			view.onPreparedListener.onPrepared(view.mediaPlayer);
		}

		if (view.mediaController != null) {
			view.mediaController.setEnabled(true);
		}

		view.videoWidth = mp.getVideoWidth();
		view.videoHeight = mp.getVideoHeight();
		int seekToPosition = view.seekWhenPrepared;
		// Zero means no seek was queued before preparation.
		if (seekToPosition != 0) {
			view.seekTo(seekToPosition);
		}
		
		// 3: playing
		if (view.videoWidth != 0 && view.videoHeight != 0) {
			if (view.surfaceWidth == view.videoWidth
					&& view.surfaceHeight == view.videoHeight) {
				if (view.targetState == 3) {
					view.start();
					if (view.mediaController != null && view.getWindowToken() != null) {
					}
				} else if (!view.isPlaying()
						&& (seekToPosition != 0 || view.getCurrentPosition() > 0)) {
					if (view.mediaController != null) {
					}
				}
			}
		} else {
			if (view.targetState == 3) {
				view.start();
			}
		}
		if (view.pendingLayout) {
			view.adjustVideoSize(false);
			view.pendingLayout = false;
			if (view.targetState == 3) {
				view.start();
			}
			if (view.mediaController != null && view.getWindowToken() != null) {
			}
		}
		if (view.mediaController != null) {
			view.mediaController.play();
		}

	}
}
