/*
 * Click handler that cancels the given dialog. Dialog.cancel runs the dialog's cancel listener, if
 * any, and then dismisses the dialog.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.app.Dialog;
import android.view.View;

class FreePurchaseCancelListener implements View.OnClickListener {
  FreePurchaseActivity activity;
  Dialog dialog;

  FreePurchaseCancelListener(FreePurchaseActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View arg0) {
    dialog.cancel();
  }
}
