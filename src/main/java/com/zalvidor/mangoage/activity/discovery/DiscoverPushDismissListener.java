/*
 * Click handler that cancels the dialog passed in at construction, which also runs any cancel
 * listener registered on that dialog before it closes.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.app.Dialog;
import android.view.View;

class DiscoverPushDismissListener implements View.OnClickListener {
  DiscoverPushActivity activity;
  Dialog dialog;

  DiscoverPushDismissListener(DiscoverPushActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.cancel();
  }
}
