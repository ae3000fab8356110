/*
 * GiftGShareListener posts this after a successful share, and its run body is empty.
 */
package com.zalvidor.mangoage.activity;

class GiftGShareRunnable implements Runnable {
	final GiftGShareListener owner;
	
	GiftGShareRunnable(final GiftGShareListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		
	}
}
