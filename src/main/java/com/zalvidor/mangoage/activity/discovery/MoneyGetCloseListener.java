/*
 * Click handler that closes the screen behind a MoneyGetDialogCallback dialog by finishing its
 * activity.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

class MoneyGetCloseListener implements View.OnClickListener {
  MoneyGetDialogCallback parent;

  MoneyGetCloseListener(MoneyGetDialogCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.activity.finish();
  }
}
