/*
 * Feeds accelerometer events to its MotionDetector, sampling at most once every 70 ms and
 * reporting each sample as movement or stillness.
 */
package com.zalvidor.mangoage.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class MotionSensorListener implements SensorEventListener {
    final MotionDetector outer;

    MotionSensorListener(MotionDetector motionDetector) {
        this.outer = motionDetector;
    }

    @Override // android.hardware.SensorEventListener
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override // android.hardware.SensorEventListener
    public void onSensorChanged(SensorEvent sensorEvent) {
        long currentTimeMillis = System.currentTimeMillis();
        // lastTime starts at 0, so on the first event j is about the current epoch time and the
        // change divided by it is near zero, which counts as still.
        long j = currentTimeMillis - this.outer.lastTime;
        if (j >= 70) {
            this.outer.lastTime = currentTimeMillis;
            float f = sensorEvent.values[0];
            float f2 = sensorEvent.values[1];
            float f3 = sensorEvent.values[2];
            float f4 = f - this.outer.lastX;
            float f5 = f2 - this.outer.lastY;
            float f6 = f3 - this.outer.lastZ;
            this.outer.lastX = f;
            this.outer.lastY = f2;
            this.outer.lastZ = f3;
            // The length of the change in acceleration is divided by the elapsed ms and multiplied
            // by 10000; at exactly 70 ms a change of length 15.4 reaches 2200, while a change of
            // (1,1,1) gives about 247 and counts as still.
            if (Math.sqrt((f4 * f4) + (f5 * f5) + (f6 * f6)) / j * 10000.0d >= 2200.0d) {
                this.outer.onMove();
            } else {
                this.outer.onStill();
            }
        }
    }
}
