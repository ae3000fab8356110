/*
 * Ties the SurfaceView holder's lifecycle to playback. Creation stores the holder and opens the
 * video. Destruction drops the holder and hides the controls. A change whose size matches the
 * video while the target is playing (3) applies any queued seek and starts playback.
 */
package com.zalvidor.mangoage.media;

import android.view.SurfaceHolder;

class VideoViewSurfaceCallback implements SurfaceHolder.Callback {
	final VideoView view;

	VideoViewSurfaceCallback(final VideoView view) {
		this.view = view;
	}

	public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int width, int height) {
		view.surfaceWidth = width;
		view.surfaceHeight = height;
		// 3: playing
		boolean isValidState = (view.targetState == 3);
		boolean hasValidSize = (view.videoWidth == width && view.videoHeight == height);
		if (view.mediaPlayer != null && isValidState && hasValidSize) {
			if (view.seekWhenPrepared != 0) {
				view.seekTo(view.seekWhenPrepared);
			}
			view.start();
		}
	}

	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		try {
			view.surfaceHolder = surfaceHolder;
			view.openVideo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		view.surfaceHolder = null;
		if (view.mediaController != null) {
			view.mediaController.hide();
		}
	}
}
