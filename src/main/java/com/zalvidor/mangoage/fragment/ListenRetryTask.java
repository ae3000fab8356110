/*
 * Posted by showHint to run after 2 seconds, and asks the parent fragment to hide the listening
 * view.
 */
package com.zalvidor.mangoage.fragment;

class ListenRetryTask implements Runnable {

    final ListenFragment fragment;

    ListenRetryTask(ListenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.notifyParent();
    }
}
