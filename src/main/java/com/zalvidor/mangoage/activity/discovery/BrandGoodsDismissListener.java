/*
 * Click handler that cancels the dialog it was built with. Cancel, unlike dismiss, also fires the
 * dialog's cancel listener if one is set.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.app.Dialog;
import android.view.View;

class BrandGoodsDismissListener implements View.OnClickListener {
  BrandGoodsActivity activity;
  Dialog dialog;

  BrandGoodsDismissListener(BrandGoodsActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View v) {
    dialog.cancel();
  }
}
