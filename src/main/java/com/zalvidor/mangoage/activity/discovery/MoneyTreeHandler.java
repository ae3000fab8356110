/*
 * Receives the money tree screen's timer messages on the handler's thread. Code 2 runs shakePhone,
 * code 3 clears the phone view's animation, and other codes are ignored.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.os.Handler;
import android.os.Message;

class MoneyTreeHandler extends Handler {
  MoneyTreeActivity activity;

  MoneyTreeHandler(MoneyTreeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 2:
        activity.shakePhone();
        break;

      case 3:
        activity.phoneView.clearAnimation();
        break;

      default:
        break;
    }
  }
}
