/*
 * Opens the result of a shake when the wing view is tapped, ignoring repeat taps within 2500 ms.
 * Status 1 stores the tree on the screen, starts MoneyGetActivity with request code 1 and lets the
 * next shake send a request again. Statuses 10002 and 10003 wipe stored data and show a dialog.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.TreeResponse;

class TreeResultClickListener implements View.OnClickListener {
  ShakeResponseListener responseListener;
  Object response;

  TreeResultClickListener(ShakeResponseListener responseListener, Object response) {
    this.responseListener = responseListener;
    this.response = response;
  }

  @Override
  public void onClick(View v) {
    // For example, a tap at 10,000 ms after one at 9,000 ms gives 1,000, which is not above 2,500,
    // so it is ignored. lastTime is updated for every accepted tap, whatever the status.
    if (System.currentTimeMillis() - responseListener.shakeTask.shakeCallback.activity.lastTime > 2500) {
      responseListener.shakeTask.shakeCallback.activity.lastTime = System.currentTimeMillis();
      TreeResponse treeResponse = (TreeResponse) response;
      if (treeResponse.getStatus() == 1) {
        responseListener.shakeTask.shakeCallback.activity.tree = treeResponse.getTree();
        Intent intent = new Intent(responseListener.shakeTask.shakeCallback.activity, MoneyGetActivity.class);
        intent.putExtra("pageId", "360");
        intent.putExtra("result", treeResponse.getTree());
        responseListener.shakeTask.shakeCallback.activity.startActivityForResult(intent, 1);
        responseListener.shakeTask.shakeCallback.activity.shouldRefresh = true;
      } else if (treeResponse.getStatus() == 10002) {
        MangoApplication.getInstance().getDataManager().clearAll();
        responseListener.shakeTask.shakeCallback.activity.singleDialog(
            responseListener.shakeTask.shakeCallback.activity, "single");
      } else if (treeResponse.getStatus() == 10003) {
        MangoApplication.getInstance().getDataManager().clearAll();
        responseListener.shakeTask.shakeCallback.activity
            .singleDialog(responseListener.shakeTask.shakeCallback.activity, "failure");
      }
    }
  }
}
