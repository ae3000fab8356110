/*
 * Opens the prize dialog for the activity's shakeResult once it has arrived. While it is still
 * null, a run does nothing.
 */
package com.zalvidor.mangoage.activity;

class ListenPrizeLYUpdateRunnable implements Runnable {
    final ListenPrizeLYActivityd activity;

    ListenPrizeLYUpdateRunnable(ListenPrizeLYActivityd activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.shakeResult != null) {
            activity.showPrizeDialog(activity.shakeResult);
        }
    }
}
