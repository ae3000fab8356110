/*
 * Background thread whose work is posting PreLoadRunnable to the UI thread; getActivity must not
 * be null when it runs.
 */
package com.zalvidor.mangoage.fragment;

class PreWaitThread extends Thread {
    final ShoppingPreFragment fragment;

    PreWaitThread(ShoppingPreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.getActivity().runOnUiThread(new PreLoadRunnable(this));
        super.run();
    }
}
