/*
 * Shows recognition progress on the listen screen's bar at double the reported percent, so 40
 * becomes 80.
 */
package com.zalvidor.mangoage.activity;

class ListenProgressCallback implements cn.zalravan.shake.ProgressListener {
	final ListenActivity activity;
	
	ListenProgressCallback(final ListenActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onProgress(int percent) {
		activity.progressBar.setProgress(percent*2);
	}
}
