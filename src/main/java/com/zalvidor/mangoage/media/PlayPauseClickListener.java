/*
 * Click handler that forwards play/pause presses to togglePlayPause, which also reports the first
 * start of a run.
 */
package com.zalvidor.mangoage.media;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
	
	final MediaController controller;

	PlayPauseClickListener(MediaController controller) {
		this.controller = controller;
	}

	public void onClick(View view) {
		controller.togglePlayPause();
	}
}
