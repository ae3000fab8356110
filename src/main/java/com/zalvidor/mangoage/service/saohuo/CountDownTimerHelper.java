/*
 * Holds the countdown state that CountDownHandler reads and updates. start posts the first tick
 * message and cancel removes any pending ones. Times are in milliseconds, and the listener's
 * onTick and onFinish run on the handler's thread.
 */
package com.zalvidor.mangoage.service.saohuo;

import android.os.Handler;
import android.os.Message;

public class CountDownTimerHelper {

    final long tickMillis;
    long remainingMillis;
    long startMillis;
    CountDownListener listener;

    public CountDownTimerHelper(long millisInFuture, long countDownInterval) {
        this.startMillis = millisInFuture;
        this.tickMillis = countDownInterval;
        remainingMillis = millisInFuture;
    }

    /**
     * Created during construction, so the handler binds to the looper of the thread that
     * constructs the helper.
     */
    private Handler handler = new CountDownHandler(this);

    public final void cancel() {
        handler.removeMessages(MSG);
        handler.removeMessages(2);
    }

    public void setListener(CountDownListener listener) {
        this.listener = listener;
    }

    public final synchronized CountDownTimerHelper start() {
        // A zero or negative duration calls onFinish at once, on the caller's thread, and posts no
        // message.
        if (remainingMillis <= 0) {
            if (listener != null) {
                listener.onFinish();
            }
        } else {
            Message msg = handler.obtainMessage(MSG);
            handler.sendMessageDelayed(msg, tickMillis);
        }
        return this;
    }

    private static final int MSG = 1;
}
