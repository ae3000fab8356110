/*
 * Click handler that finishes the activity owning the coin reward dialog, which closes the screen
 * along with it.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

class MoneyGetCoinCloseListener implements View.OnClickListener {
  MoneyGetCoinDialogCallback parent;

  MoneyGetCoinCloseListener(MoneyGetCoinDialogCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.activity.finish();
  }
}
