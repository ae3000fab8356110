/*
 * Receives the 0 to 100 sound level that the recorder posts through ResultHandler.
 */
package cn.zalravan.shake;

public interface ProgressListener {

	void onProgress(int value);
}
