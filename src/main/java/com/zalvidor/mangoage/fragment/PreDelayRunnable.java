/*
 * Delayed task that ShoppingPreFragment.showTopLayout posts and that PreStartClickListener cancels
 * when the user starts early.
 */
package com.zalvidor.mangoage.fragment;

class PreDelayRunnable implements Runnable {
    final ShoppingPreFragment fragment;

    PreDelayRunnable(ShoppingPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 预告页打开 2 秒后进入出题页
        fragment.showPrizeFragment();
    }
}
