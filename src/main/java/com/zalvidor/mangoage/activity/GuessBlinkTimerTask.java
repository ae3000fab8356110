package com.zalvidor.mangoage.activity;

import android.os.Message;

import java.util.TimerTask;

class GuessBlinkTimerTask extends TimerTask {
	final GuessActivity activity;
	
	GuessBlinkTimerTask(final GuessActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// The loop runs until the screen is destroyed, which drops its timer. An interrupt during
		// sleep is only printed, and the loop goes on.
		while (activity.timer2 != null) {
			Message msg = new Message();
			msg.what = 0x112;//消息(message 携带的数据)
			activity.finished = !activity.finished;
			try {
				Thread.sleep(800);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			activity.handler.sendMessage(msg);
		}
	}
}
