/*
 * Runs on the timer thread, adding 20 to all four offsets every 50 ms and posting 0x111 to the
 * handler until offset1 reaches count. Starting from 0 with count 500, that takes 25 steps, about
 * 1.25 s.
 */
package com.zalvidor.mangoage.activity;

import android.os.Message;

import java.util.TimerTask;

class GuessProgressTimerTask extends TimerTask {
	final GuessActivity activity;
	
	GuessProgressTimerTask(final GuessActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		while (activity.offset1 < activity.count) {
			Message msg = new Message();
			msg.what = 0x111;
			activity.offset1 += 20;
			activity.offset2 += 20;
			activity.offset3 += 20;
			activity.offset4 += 20;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.handler.sendMessage(msg);
		}
	}
}
