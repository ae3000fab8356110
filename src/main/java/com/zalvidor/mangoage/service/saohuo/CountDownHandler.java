/*
 * Drives a CountDownTimerHelper through what=1 messages on the looper of the thread that built it.
 * Each message subtracts one tick from the shared remaining time, then finishes, schedules a short
 * last delay, or reports progress and schedules a full tick. It locks the timer while changing
 * these fields, as the synchronized start does.
 */
package com.zalvidor.mangoage.service.saohuo;

import android.os.Handler;
import android.os.Message;

class CountDownHandler extends Handler {

    final CountDownTimerHelper timer;

    CountDownHandler(CountDownTimerHelper timer) {
        this.timer = timer;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (timer) {
            if (msg.what == 1) {
                timer.remainingMillis = timer.remainingMillis - timer.tickMillis;
                if (timer.remainingMillis <= 0l) {
                    if (timer.listener != null) {
                        timer.listener.onFinish();
                    }
                } else if (timer.remainingMillis < timer.tickMillis) {
                    long delay = timer.remainingMillis;
                    sendMessageDelayed(obtainMessage(1), delay);
                } else {
                    if (timer.listener != null) {
                        // Progress is the elapsed share of the start time: a start of 10000 with
                        // 7000 remaining gives 100*3000/10000 = 30.
                        long onTickProgress = 100 * (timer.startMillis - timer.remainingMillis) / timer.startMillis;
                        Integer onTickProgressInteger = Long.valueOf(onTickProgress).intValue();
                        timer.listener.onTick(timer.remainingMillis, onTickProgressInteger);
                    }
                    long delay = timer.tickMillis;
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            } else if (msg.what == 2) {
                //do nothing
            }
        }
    }
}
