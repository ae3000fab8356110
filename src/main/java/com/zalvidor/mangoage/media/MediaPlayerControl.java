/*
 * Player operations the controller needs, with positions and durations in milliseconds.
 */
package com.zalvidor.mangoage.media;

public interface MediaPlayerControl {
	boolean canSeek();
	
	int getBufferPercentage();

	int getCurrentPosition();

	int getDuration();

	boolean isPlaying();

	void pause();

	void seekTo(int position);
	
	void start();
}
