/*
 * Registers itself for accelerometer events when constructed and calls the ShakeListener when
 * acceleration changes sharply between samples at least 70 ms apart. Readings that arrive before
 * setShakeListener still update the stored sample but notify no one; unregister() stops delivery
 * and register() can resume it.
 */
package com.zalvidor.mangoage.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

public class ShakeDetector implements SensorEventListener {
    private Sensor accelerometer;
    private ShakeListener shakeListener;
    private SensorManager sensorManager;
    private Vibrator vibrator;
    private Context context = null;
    private long lastTime = 0;
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private float lastZ = 0.0f;

    public ShakeDetector(Context context) {
        this.context = context;
        this.vibrator = (Vibrator) context.getSystemService("vibrator");
        register();
    }

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent sensorEvent) {
        long currentTimeMillis = System.currentTimeMillis();
        long j = currentTimeMillis - this.lastTime;
        if (j >= 70) {
            this.lastTime = currentTimeMillis;
            float f = sensorEvent.values[0];
            float f2 = sensorEvent.values[1];
            float f3 = sensorEvent.values[2];
            float f4 = f - this.lastX;
            float f5 = f2 - this.lastY;
            float f6 = f3 - this.lastZ;
            this.lastX = f;
            this.lastY = f2;
            this.lastZ = f3;
            // This is the same measure MotionSensorListener uses, with a higher bar: at exactly 70
            // ms the change vector must have a length of 21 or more to count as a shake.
            if (Math.sqrt((f4 * f4) + (f5 * f5) + (f6 * f6)) / j * 10000.0d >= 3000.0d && this.shakeListener != null) {
                this.shakeListener.onShake();
            }
        }
    }

    /**
     * Registration is skipped when no accelerometer is found; delay 1 is SENSOR_DELAY_GAME, a
     * faster rate than the one MotionDetector uses.
     */
    public void register() {
        this.sensorManager = (SensorManager) this.context.getSystemService("sensor");
        if (this.sensorManager != null) {
            this.accelerometer = this.sensorManager.getDefaultSensor(1);
        }
        if (this.accelerometer != null) {
            this.sensorManager.registerListener(this, this.accelerometer, 1);
        }
    }

    public void setShakeListener(ShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    public void unregister() {
        this.sensorManager.unregisterListener(this);
    }
}
