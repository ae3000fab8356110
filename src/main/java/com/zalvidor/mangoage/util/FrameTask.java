/*
 * One tick of a FrameAnimation: while the animation is running and its view is still reachable, it
 * queues itself again after frameDelay and draws the next frame. Otherwise it clears scheduled and
 * calls stopListener, which ends the chain. It reads and writes the animator's fields directly, so
 * it must run on the animator's handler thread.
 */
package com.zalvidor.mangoage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

class FrameTask implements Runnable {

    final FrameAnimation animator;

    FrameTask(FrameAnimation animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        ImageView targetImageView = animator.targetView.get();
        if (animator.running && (targetImageView != null)) {
            animator.scheduled = true;
            // The task is queued again before drawing, so ticks go on while the view is hidden and
            // the hidden case can return early.
            animator.handler.postDelayed(FrameTask.this, animator.frameDelay);
            // A hidden view keeps its current frame, and frameIndex does not advance until the
            // view is shown.
            if (!targetImageView.isShown()) {
                return;
            }
            int resId = animator.nextFrame(animator.loop);
            if (animator.reusableBitmap != null) {
                Bitmap tmp = null;
                try {
                    // Decodes into reusableBitmap through decodeOptions; BitmapFactory can throw
                    // IllegalArgumentException when a frame cannot reuse that bitmap, and that is
                    // caught here.
                    tmp = BitmapFactory.decodeResource(targetImageView.getResources(), resId, animator.decodeOptions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (tmp != null) {
                    // reusableBitmap is already set
                    targetImageView.setImageBitmap(tmp);
                } else {
                    // The view gets the resource first so it no longer draws the reusable bitmap,
                    // which is then recycled and dropped; later frames take the plain path below.
                    targetImageView.setImageResource(resId);
                    animator.reusableBitmap.recycle();
                    animator.reusableBitmap = null;
                }
            } else {
                targetImageView.setImageResource(resId);
            }
        } else {
            // Cleared so that the next start posts a fresh task.
            animator.scheduled = false;
            if (animator.stopListener != null) {
                animator.stopListener.onFramesStopped();
            }
        }
    }
}
