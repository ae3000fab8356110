/*
 * Callbacks for when a VerticalSeekBar drag begins and ends.
 */
package com.zalvidor.mangoage.media;

public interface VerticalSeekBarListener {
	void onTrackingStart(VerticalSeekBar verticalseekbar);

	void onTrackingStop(VerticalSeekBar verticalseekbar);
}
