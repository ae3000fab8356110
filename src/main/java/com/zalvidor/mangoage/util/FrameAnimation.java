/*
 * Plays an array of drawable resources in an ImageView at a fixed frame rate. start posts a
 * FrameTask to this object's Handler, and while running is true that task reposts itself every
 * frameDelay ms and draws the frame nextFrame picks. stop only clears the flag; the queued task
 * then ends the chain and calls stopListener. On API 11 and later, frames are decoded into one
 * bitmap sized from the first frame, so a new bitmap is not allocated per frame.
 */
package com.zalvidor.mangoage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public class FrameAnimation {
    final FrameAnimations host;
    /**
     * Decode target for every frame through decodeOptions.inBitmap; null below API 11, when its
     * allocation fails, or after FrameTask drops it following a failed decode.
     */
    Bitmap reusableBitmap;
    BitmapFactory.Options decodeOptions;
    /**
     * Held softly so the animation does not keep the view alive; FrameTask ends the chain once get
     * returns null.
     */
    SoftReference<ImageView> targetView;
    boolean loop;
    private int[] frames;
    /**
     * Starts at -1 so the first nextFrame call yields index 0.
     */
    private int frameIndex;
    boolean running;
    /**
     * True while a FrameTask is queued on handler; start reads it so a restart does not queue a
     * second chain.
     */
    boolean scheduled;
    Handler handler;
    int frameDelay; // 每帧间隔的毫秒数
    AnimationStopListener stopListener;

    public FrameAnimation(final FrameAnimations host, ImageView imageView, int[] frameRes, int fps, boolean loop) {
        this.host = host;
        this.reusableBitmap = null;
        this.loop = loop;
        // new Handler() binds to the Looper of the constructing thread, so the constructor must
        // run on a thread that has one.
        this.handler = new Handler();
        this.frames = frameRes;
        this.frameIndex = -1;
        this.targetView = new SoftReference<ImageView>(imageView);
        this.running = false;
        this.scheduled = false;
        // Integer division: 12 fps gives 83 ms, more than 1000 fps gives 0, and fps 0 throws
        // ArithmeticException.
        this.frameDelay = (1000 / fps);

        // Shows the first frame at once and supplies the size and config for reusableBitmap; the
        // cast needs a BitmapDrawable, and only OutOfMemoryError is caught below.
        imageView.setImageResource(this.frames[0]);
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Bitmap tmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                this.reusableBitmap = Bitmap.createBitmap(tmp.getWidth(), tmp.getHeight(), tmp.getConfig());
                this.decodeOptions = new BitmapFactory.Options();
                this.decodeOptions.inBitmap = this.reusableBitmap;
                this.decodeOptions.inMutable = true;
                this.decodeOptions.inSampleSize = 1;
            } catch (OutOfMemoryError e) {
                System.gc();
            }
        }
    }

    /**
     * With 3 frames, index 2 moves to 3, which wraps to 0 when looping; otherwise it stays at 2
     * and stop is called, so the last frame is still shown and the chain ends on the next run.
     */
    final int nextFrame(boolean loop) {
        boolean stop = false;
        this.frameIndex++;
        if (this.frameIndex >= frames.length) {
            if (loop) {
                this.frameIndex = 0;
            } else {
                this.frameIndex = frames.length - 1;
                stop = true;
            }
            if (stop) {
                stop();
            }
        }
        return frames[frameIndex];
    }

    /**
     * 启动或重启动画
     */
    public synchronized void start() {
        this.running = true;
        // If a task is still queued, for example after stop and then start within one frame,
        // setting running back to true lets that chain go on.
        if (!this.scheduled) {
            FrameTask frameTask = new FrameTask(FrameAnimation.this);
            handler.post(frameTask);
        }
    }

    /**
     * 停止动画
     */
    public synchronized void stop() {
        this.running = false;
    }
}
