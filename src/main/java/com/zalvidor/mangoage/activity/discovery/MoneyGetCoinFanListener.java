/*
 * Click handler that closes the reward screen and opens MangoFanActivity from it.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.MangoFanActivity;

class MoneyGetCoinFanListener implements View.OnClickListener {
  MoneyGetCoinDialogCallback parent;

  MoneyGetCoinFanListener(MoneyGetCoinDialogCallback parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    // finish() only schedules the close, so the activity is still a usable context for the intent
    // and startActivity below.
    parent.activity.finish();
    Intent intent = new Intent(parent.activity, MangoFanActivity.class);
    parent.activity.startActivity(intent);
  }
}
