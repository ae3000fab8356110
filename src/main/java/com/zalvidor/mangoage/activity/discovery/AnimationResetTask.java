/*
 * Timer job that sends message code 3 to the money tree screen's handler. In MoneyTreeHandler,
 * that code clears the phone view's animation on the handler's thread, not the timer thread.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.os.Message;

import java.util.TimerTask;

class AnimationResetTask extends TimerTask {
  MoneyTreeActivity activity;

  AnimationResetTask(MoneyTreeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    Message message = new Message();
    message.what = 3;
    activity.handler.sendMessage(message);
  }
}
