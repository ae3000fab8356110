/*
 * Click handler that jumps playback 15 seconds ahead of the current position, for example from
 * 40000 to 55000 ms, then redraws the progress at once.
 */
package com.zalvidor.mangoage.media;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
	final MediaController controller;

	ForwardClickListener(final MediaController controller) {
		this.controller = controller;
	}

	public void onClick(View v) {
		int pos = controller.mediaPlayer.getCurrentPosition();
		pos += 15000;
		controller.mediaPlayer.seekTo(pos);
		controller.updateProgress();
	}
}
