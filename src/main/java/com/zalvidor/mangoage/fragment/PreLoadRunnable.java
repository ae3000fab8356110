/*
 * Runs on the UI thread for PreWaitThread, creating the idle frame animation on limitAnimation and
 * starting it. The animation is stored in the fragment's shakeDetector so the fragment can stop it
 * later.
 */
package com.zalvidor.mangoage.fragment;

import com.zalvidor.mangoage.util.FrameAnimations;

class PreLoadRunnable implements Runnable {
    final PreWaitThread thread;

    PreLoadRunnable(PreWaitThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.fragment.shakeDetector = FrameAnimations.getInstance().createIdle(thread.fragment.limitAnimation);
        thread.fragment.shakeDetector.start();
    }
}
