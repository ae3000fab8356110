/*
 * Runnable holding the gift details activity whose run method does nothing when executed.
 */
package com.zalvidor.mangoage.activity;

class GiftDetailsRunnable implements Runnable {

    final GiftGDetailsActivity activity;

    GiftDetailsRunnable(final GiftGDetailsActivity act){
        activity = act;
    }

    @Override
    public void run() {

    }
}
