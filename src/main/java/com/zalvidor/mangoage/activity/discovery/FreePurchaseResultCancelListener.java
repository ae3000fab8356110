/*
 * Click handler that cancels the dialog it holds, so any cancel listener on that dialog runs
 * before the dialog is dismissed.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.app.Dialog;
import android.view.View;

class FreePurchaseResultCancelListener implements View.OnClickListener {
  FreePurchaseResultActivity activity;
  Dialog dialog;

  FreePurchaseResultCancelListener(FreePurchaseResultActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View arg0) {
    dialog.cancel();
  }
}
