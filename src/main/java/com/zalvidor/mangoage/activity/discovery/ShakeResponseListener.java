package com.zalvidor.mangoage.activity.discovery;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.network.request.ResponseCallback;

/**
 * On success, starts the tree animation and makes the wing view open this response. An error lets
 * the next shake ask again.
 */
class ShakeResponseListener implements ResponseCallback {
  ShakeRequestTask shakeTask;

  ShakeResponseListener(ShakeRequestTask shakeTask) {
    this.shakeTask = shakeTask;
  }

  @Override
  public void onError(String requestTag, VolleyError error) {
    // The shake is listened for again, and the next shake may send its request.
    shakeTask.shakeCallback.activity.shouldRefresh = true;
    shakeTask.shakeCallback.activity.startCoinPolling();
  }

  @Override
  public void onSuccess(String requestTag, Object response) {
    // Each success replaces the wing's click listener, so a click always opens the latest
    // response.
    shakeTask.shakeCallback.activity.startTreeAnimation(shakeTask.shakeCallback.activity.offsetY);
    shakeTask.shakeCallback.activity.wingView
        .setOnClickListener(new TreeResultClickListener(this, response));
  }
}
