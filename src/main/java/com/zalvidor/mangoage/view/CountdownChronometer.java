package com.zalvidor.mangoage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.util.Locale;

/**
 * Chronometer that counts down to a wall-clock end time (the base, in System.currentTimeMillis()
 * terms), once a second. The text is the custom format filled with days, hours, minutes and
 * seconds left, or hh:mm:ss. When the end is reached the text stops at zero and the complete
 * listener is called once with this chronometer.
 */
public class CountdownChronometer extends Chronometer {

    private long endTime;
    private String chronoFormat;
    private OnChronometerTickListener completeListener;
    private boolean running;
    private final Runnable tickRunnable = new CountdownTickRunnable(this);

    public CountdownChronometer(Context context) {
        super(context);
    }

    public CountdownChronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownChronometer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Format with %1$ days, %2$ hours, %3$ minutes and %4$ seconds, e.g. "%1$02d天%2$02d时%3$02d分%4$02d秒".
     */
    public void setCustomChronoFormat(String format) {
        chronoFormat = format;
    }

    public void setOnCompleteListener(OnChronometerTickListener listener) {
        completeListener = listener;
    }

    /**
     * Sets the end time, in System.currentTimeMillis() milliseconds.
     */
    @Override
    public void setBase(long base) {
        endTime = base;
        updateText(remaining());
    }

    @Override
    public long getBase() {
        return endTime;
    }

    @Override
    public void start() {
        running = true;
        removeCallbacks(tickRunnable);
        tick();
    }

    @Override
    public void stop() {
        running = false;
        removeCallbacks(tickRunnable);
    }

    private long remaining() {
        return endTime - System.currentTimeMillis();
    }

    /**
     * Shows the time left; at the end stops and tells the listener, else ticks again in a second.
     */
    final void tick() {
        if (!running) {
            return;
        }
        long left = remaining();
        if (left <= 0) {
            updateText(0);
            running = false;
            if (completeListener != null) {
                completeListener.onChronometerTick(this);
            }
            return;
        }
        updateText(left);
        postDelayed(tickRunnable, 1000);
    }

    private void updateText(long millisLeft) {
        long seconds = Math.max(0, (millisLeft + 999) / 1000);
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        if (chronoFormat != null) {
            setText(String.format(Locale.CHINA, chronoFormat, days, hours, minutes, secs));
        } else {
            setText(String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, minutes, secs));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(tickRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            removeCallbacks(tickRunnable);
            tick();
        }
    }
}
