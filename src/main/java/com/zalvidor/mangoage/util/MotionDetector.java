/*
 * Turns accelerometer readings into move and still events for one MotionListener.
 * MotionSensorListener writes the last sample and its time into the package-visible fields here
 * and calls onMove or onStill; moveStartTime holds the time of the latest movement, and 0 means no
 * movement is pending.
 */
package com.zalvidor.mangoage.util;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

public class MotionDetector {
    long lastTime;
    private MotionListener listener = null;
    private Context context = null;
    private SensorEventListener sensorListener = new MotionSensorListener(this);
    private long moveStartTime = 0;
    private double threshold = 1.0d;
    float lastX = 0.0f;
    float lastY = 0.0f;
    float lastZ = 0.0f;
    private SensorManager sensorManager = null;
    private long stillTimeout = 0;

    public MotionDetector(Context context, long j) {
        this.stillTimeout = j;
        this.listener = this.listener;
        this.context = context;
        this.sensorManager = (SensorManager) this.context.getSystemService("sensor");
    }

    /**
     * When a listener is set, the first movement unregisters the sensor before notifying, so no
     * further readings arrive, and so no onStill, until start() is called again; later movements
     * only refresh the timestamp.
     */
    final void onMove() {
        long uptimeMillis = SystemClock.uptimeMillis();
        if (this.moveStartTime == 0) {
            this.moveStartTime = uptimeMillis;
            if (this.listener != null) {
                stop();
                this.listener.onMove();
                return;
            }
            return;
        }
        this.moveStartTime = uptimeMillis;
    }

    /**
     * Example: with stillTimeout 3000 and the last movement at 10000, a still reading at 12500
     * does nothing, while one at 13100 fires onStill and resets moveStartTime to 0.
     */
    final void onStill() {
        long uptimeMillis = SystemClock.uptimeMillis();
        if (this.moveStartTime > 0 && uptimeMillis - this.moveStartTime > this.stillTimeout) {
            this.moveStartTime = 0L;
            if (this.listener != null) {
                this.listener.onStill();
            }
        }
    }

    public void start() {
        // Sensor type 1 is the accelerometer and delay 2 is SENSOR_DELAY_UI.
        this.sensorManager.registerListener(this.sensorListener, this.sensorManager.getDefaultSensor(1), 2);
    }

    public void setListener(MotionListener motionListener) {
        this.listener = motionListener;
    }

    public void stop() {
        this.sensorManager.unregisterListener(this.sensorListener);
    }
}
