package com.zalvidor.mangoage.libs.headsUp;

/**
 * Counts a HeadsUpView's seconds left (its lastActiveTime, which a touch sets back to the
 * notification's time) down once a second, and sends the hide message when they run out. Ends
 * without hiding when interrupted or when the count is set to -1 by a dismiss.
 */
class DismissThread extends Thread {
    final HeadsUpView headsUpView;

    DismissThread(HeadsUpView headsUpView) {
        this.headsUpView = headsUpView;
    }

    @Override
    public void run() {
        while (headsUpView.lastActiveTime > 0) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
            if (headsUpView.lastActiveTime > 0) {
                headsUpView.lastActiveTime--;
            }
        }
        if (headsUpView.lastActiveTime == 0 && headsUpView.hideHandler != null) {
            headsUpView.hideHandler.sendEmptyMessage(0);
        }
    }
}
