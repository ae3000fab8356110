/*
 * Timer job that posts codes 1 and 2, in that order, to the money tree screen's handler on each
 * run.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.os.Message;

import java.util.TimerTask;

class MoneyTreeTickTask extends TimerTask {
  MoneyTreeActivity activity;

  MoneyTreeTickTask(MoneyTreeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Message message = new Message();
    message.what = 1;
    activity.handler.sendMessage(message);

    // A fresh Message is needed here, because a message that has been sent belongs to the queue
    // and must not be reused.
    Message shakeMessage = new Message();
    shakeMessage.what = 2;
    activity.handler.sendMessage(shakeMessage);
  }
}
