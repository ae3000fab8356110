/*
 * Posted two seconds after a shake in ShoppingOnFragment; it stops vibration, then shows the
 * listen fragment only while the fragment is still attached.
 */
package com.zalvidor.mangoage.fragment;

class ShakeTimeoutTask implements Runnable {
    final ShoppingOnFragment fragment;

    ShakeTimeoutTask(ShoppingOnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.vibrator.cancel();
        if (fragment.isAdded()) {
            fragment.showListen();
        }
    }
}
