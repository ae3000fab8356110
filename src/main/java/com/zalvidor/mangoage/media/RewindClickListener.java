/*
 * Click handler that jumps playback 5 seconds back, for example from 12000 to 7000 ms, then
 * redraws the progress at once.
 */
package com.zalvidor.mangoage.media;

import android.view.View;

class RewindClickListener implements View.OnClickListener {
	final MediaController controller;

	RewindClickListener(final MediaController controller) {
		this.controller = controller;
	}

	public void onClick(View v) {
		int pos = controller.mediaPlayer.getCurrentPosition();
		pos -= 5000;
		controller.mediaPlayer.seekTo(pos);
		controller.updateProgress();
	}
}
