/*
 * Click handler that dismisses whatever dialog the result activity's dialog field holds at the
 * moment of the click.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

class FreePurchaseResultDismissListener implements View.OnClickListener {
  FreePurchaseResultActivity activity;

  FreePurchaseResultDismissListener(FreePurchaseResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.dialog.dismiss();
  }
}
