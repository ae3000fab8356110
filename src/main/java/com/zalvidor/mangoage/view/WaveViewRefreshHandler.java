package com.zalvidor.mangoage.view;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws WaveView for each message, and keeps sending the next frame while the wave is running.
 */
class WaveViewRefreshHandler extends Handler {
    private static final long FRAME_DELAY = 100;

    final WaveView waveView;

    WaveViewRefreshHandler(WaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public void handleMessage(Message msg) {
        waveView.invalidate();
        if (waveView.running) {
            removeMessages(msg.what);
            sendEmptyMessageDelayed(msg.what, FRAME_DELAY);
        }
    }
}
