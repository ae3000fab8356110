package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

import com.zalvidor.mangoage.bean.TreeResponse;

class ShakeRequestTask implements Runnable {
  ShakeCallback shakeCallback;

  ShakeRequestTask(ShakeCallback shakeCallback) {
    this.shakeCallback = shakeCallback;
  }

  @Override
  public void run() {
    // Only one request goes out per result. The flag is cleared here and set back to true in
    // TreeResultClickListener once a status-1 result is opened, or in ShakeResponseListener when
    // the request fails.
    if (shakeCallback.activity.shouldRefresh) {
      shakeCallback.activity.shouldRefresh = false;
      shakeCallback.activity.csText.setText("");
      shakeCallback.activity.csText.setVisibility(View.GONE);
      shakeCallback.activity.post(true, "yao", shakeCallback.activity.buildPageParams(),
          new ShakeResponseListener(this), TreeResponse.class);
    }
  }
}
