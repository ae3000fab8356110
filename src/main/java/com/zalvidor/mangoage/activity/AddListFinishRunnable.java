/*
 * Ends the address list screen from a delayed handler post by reporting RESULT_OK to the caller
 * and then finishing it.
 */
package com.zalvidor.mangoage.activity;

import android.app.Activity;

class AddListFinishRunnable implements Runnable {
	final AddListItemClickListener owner;
	
	AddListFinishRunnable(final AddListItemClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		owner.activity.setResult(Activity.RESULT_OK);
	    owner.activity.finish();
	}
}
