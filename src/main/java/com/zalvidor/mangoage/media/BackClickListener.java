/*
 * Click handler that closes the controller's owning activity, so pressing back ends the playback
 * screen.
 */
package com.zalvidor.mangoage.media;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	final MediaController controller;

	BackClickListener(MediaController controller) {
		this.controller = controller;
	}

	public void onClick(View view) {
		if (controller.activity instanceof Activity) {
			controller.activity.finish();
		}
	}
}
