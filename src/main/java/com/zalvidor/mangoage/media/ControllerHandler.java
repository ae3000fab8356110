/*
 * Main-thread message loop that drives the controller. Message 1 hides it. Message 2 refreshes the
 * progress and re-posts itself every 200 ms. Message 0 compares positions once a second to toggle
 * the loading indicator.
 */
package com.zalvidor.mangoage.media;

import android.os.Handler;
import android.os.Message;

class ControllerHandler extends Handler {
	final MediaController controller;

	ControllerHandler(final MediaController controller) {
		this.controller = controller;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: // hide the controller
			controller.hide();
			break;
		case 2: // refresh the progress display
			try {
				controller.updateProgress();

				// Re-posts only while the overlay is shown, the player is playing and no drag is
				// running, so the 200 ms loop ends by itself otherwise.
				if (!controller.userSeeking && controller.shown
						&& controller.mediaPlayer.isPlaying()) {
					Message newmsg = obtainMessage(2);
					sendMessageDelayed(newmsg, 200);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 0: // show the loading indicator while playback is stalled
			try {
				if (controller.mediaPlayer.isPlaying()) {
					// An unchanged position one second after the previous check, while playing,
					// means playback stalled.
					if (controller.mediaPlayer.getCurrentPosition() == controller.lastPosition) {
						controller.showLoading();
					} else {
						controller.hideLoading();
					}
					controller.lastPosition = controller.mediaPlayer
							.getCurrentPosition();
				}
				controller.scheduleUpdate();
			} catch (Exception e) {
			}
			break;
		}
	}
}
