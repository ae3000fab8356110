/*
 * Wires up the coin reward dialog of MoneyGetActivity. The styling hooks attach listeners that
 * open the fan screen, share the coin reward or close the screen, and the image hook shows a fixed
 * coin drawable. Each listener receives this object so it can reach the activity.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class MoneyGetCoinDialogCallback implements DialogStyler {
  MoneyGetActivity activity;

  MoneyGetCoinDialogCallback(MoneyGetActivity activity) {
    this.activity = activity;
  }

  @Override
  public void setButtonStyle(Dialog dialog, Button button) {
    button.setOnClickListener(new MoneyGetCoinFanListener(this));
  }

  @Override
  public void setImageStyle(Dialog dialog, ImageView imageView) {
    imageView.setOnClickListener(new MoneyGetCoinShareListener(this));
  }

  @Override
  public void setLayoutStyle(Dialog dialog, LinearLayout layout) {
    layout.setOnClickListener(new MoneyGetCoinCloseListener(this));
  }

  /**
   * Both the layout and this button close the screen. A view keeps only one click listener, so if
   * the same button also goes through setButtonStyle, the later call decides.
   */
  @Override
  public void applyButtonAction(Dialog dialog, Button button) {
    button.setOnClickListener(new MoneyGetCoinCloseListener(this));
  }

  @Override
  public void applyImageAction(Dialog dialog, ImageView imageView) {
    imageView.setImageResource(R.drawable.part5_coin);
  }
}
