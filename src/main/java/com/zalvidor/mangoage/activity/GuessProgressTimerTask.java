package com.zalvidor.mangoage.activity;

import android.os.Message;

import java.util.TimerTask;

class GuessProgressTimerTask extends TimerTask {
	final GuessActivity activity;
	
	GuessProgressTimerTask(final GuessActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Grows all four bar heights by 20 every 50 ms and stops once height1 reaches layoutHeight.
	 * From 0 to 500, that takes 25 steps.
	 */
	@Override
	public void run() {
		while (activity.height1 < activity.layoutHeight) {
			Message msg = new Message();
			msg.what = 0x111;
			activity.height1 += 20;
			activity.height2 += 20;
			activity.height3 += 20;
			activity.height4 += 20;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The UI changes are left to the handler; this runs on the Timer thread.
			activity.handler.sendMessage(msg);
		}
	}
}
