/*
 * Bridges seek-bar drags to the player. While a drag runs it sets userSeeking and halts the
 * refresh loop. On release it seeks to the bar's value, clears the flag and restarts the loop.
 */
package com.zalvidor.mangoage.media;

import android.widget.SeekBar;

import com.zalvidor.mangoage.util.Logger;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final MediaController controller;

	SeekBarListener(MediaController controller) {
		this.controller = controller;
	}

	/**
	 * Only user-made changes raise the flag; the setProgress calls in updateProgress arrive with
	 * fromUser false.
	 */
	public void onProgressChanged(SeekBar seekbar, int progress, boolean frompress) {
		if (frompress) {
			controller.userSeeking = true;
		}
	}

	public void onStartTrackingTouch(SeekBar seekbar) {
		controller.userSeeking = true;
		controller.progressHandler.removeMessages(2);
	}

	public void onStopTrackingTouch(SeekBar seekbar) {
		long duration = controller.mediaPlayer.getDuration();
		if (controller.userSeeking) {
			// The bar's scale is the duration in ms, so its progress is already a position in ms.
			controller.mediaPlayer.seekTo(seekbar.getProgress());

			Logger.error("MediaController", "bar.getProgress()&&" + seekbar.getProgress());
			Logger.error("MediaController", "position&&" + controller.mediaPlayer.getCurrentPosition());

			controller.userSeeking = false;
		}
		controller.refresh();
		controller.progressHandler.sendEmptyMessage(2);
	}
}
