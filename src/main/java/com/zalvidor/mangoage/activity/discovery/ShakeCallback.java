/*
 * Reacts to a shake on the money tree screen by playing the tree animation and a shake sound.
 * Users without a phone number go to the bind screen. Otherwise coin polling stops and
 * ShakeRequestTask is scheduled one second later.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BindPhoneUpDataActivity;
import com.zalvidor.mangoage.util.ShakeListener;

class ShakeCallback implements ShakeListener {
  MoneyTreeActivity activity;

  ShakeCallback(MoneyTreeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShake() {
    activity.playTreeAnimation();
    // Releasing the previous player before creating a new one keeps a single sound player alive
    // across repeated shakes.
    if (activity.player != null) {
      activity.player.release();
    }
    activity.player = MediaPlayer.create(activity, R.raw.shake);
    try {
      activity.player.start();
      // users without a bound phone number are sent to bind one first
      if (MangoApplication.getInstance().getDataManager().getUser().getPhone() == null
          || MangoApplication.getInstance().getDataManager().getUser().getPhone().equals("")) {
        Intent intent = new Intent(activity, BindPhoneUpDataActivity.class);
        intent.putExtra("pageId", "360");
        activity.startActivity(intent);
        return;
      }
    } catch (IllegalStateException e) {
      // If start() throws, the failure is only logged and the phone check is skipped, so polling
      // still stops and the request is still scheduled.
      e.printStackTrace();
    }
    activity.coinPoller.unregister();
    new Handler().postDelayed(new ShakeRequestTask(this), 1000);
  }
}
