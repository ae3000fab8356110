/*
 * Holds a GiftVDetailsActivity as a Runnable whose run body is empty.
 */
package com.zalvidor.mangoage.activity;

class GiftVEmptyRunnable implements Runnable {
	final GiftVDetailsActivity activity;
	
	GiftVEmptyRunnable(final GiftVDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
	}
}
