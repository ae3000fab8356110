/*
 * Click handler that dismisses the activity's dialog field, read at click time rather than stored
 * when the listener is built.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

class FreePurchaseDismissListener implements View.OnClickListener {
  FreePurchaseActivity activity;

  FreePurchaseDismissListener(FreePurchaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.dialog.dismiss();
  }
}
