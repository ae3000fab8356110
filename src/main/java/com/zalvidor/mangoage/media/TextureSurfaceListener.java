/*
 * Ties the texture surface's lifecycle to playback. A new texture opens the video on it.
 * Destruction drops the surface and hides the controls. A size change that matches the video while
 * the target is playing (3) applies any queued seek and starts playback.
 */
package com.zalvidor.mangoage.media;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

class TextureSurfaceListener implements TextureView.SurfaceTextureListener {
	final VideoTextureView video;

	TextureSurfaceListener(final VideoTextureView video) {
		this.video = video;
	}

	public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {

		try {
			video.surface = new Surface(st);
			video.openVideo();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		video.surface = null;
		if (video.mediaController != null)
			video.mediaController.hide();
		// Returning false means the caller keeps the SurfaceTexture and must release it itself,
		// per TextureView's contract.
		return false;
	}

	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
		video.surfaceWidth = width;
		video.surfaceHeight = height;

		// 3: playing
		boolean isValidState = (video.targetState == 3);
		boolean hasValidSize = (video.videoWidth == width && video.videoHeight == height);

		if (video.mediaPlayer != null && isValidState && hasValidSize) {
			if (video.seekWhenPrepared != 0) {
				video.seekTo(video.seekWhenPrepared);
			}
			video.start();
		}
	}

	public void onSurfaceTextureUpdated(SurfaceTexture surface) {

	}
};
