/*
 * Holds the gift details activity as a Runnable whose run body is empty.
 */
package com.zalvidor.mangoage.activity;

class GiftJEmptyRunnable implements Runnable {
	final GiftJDetailsActivity activity;
	
	GiftJEmptyRunnable(final GiftJDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		
	}
}
