/*
 * Wires up the prize dialog of MoneyGetActivity. Its hooks attach listeners that acknowledge the
 * prize, share it, close the screen or open its detail page, and the image hook loads a picture
 * through the activity's image loader. The title field feeds the share text.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.dialog.DialogStyler;

class MoneyGetPrizeDialogCallback implements DialogStyler {
  MoneyGetActivity activity;
  String title;
  String type;

  MoneyGetPrizeDialogCallback(MoneyGetActivity activity, String title, String type) {
    this.activity = activity;
    this.title = title;
    this.type = type;
  }

  @Override
  public void setButtonStyle(Dialog dialog, Button button) {
    button.setOnClickListener(new MoneyGetPrizeReceiveListener(this));
  }

  @Override
  public void setImageStyle(Dialog dialog, ImageView imageView) {
    imageView.setOnClickListener(new MoneyGetPrizeShareListener(this));
  }

  @Override
  public void setLayoutStyle(Dialog dialog, LinearLayout layout) {
    layout.setOnClickListener(new MoneyGetPrizeCloseListener(this));
  }

  /**
   * If the same button also passes through setButtonStyle, the detail listener set here replaces
   * the receive one, because a view keeps a single click listener.
   */
  @Override
  public void applyButtonAction(Dialog dialog, Button button) {
    button.setOnClickListener(new MoneyGetPrizeDetailListener(this));
  }

  @Override
  public void applyImageAction(Dialog dialog, ImageView imageView) {
    activity.imageLoader.displayImage(type, imageView, activity.dataHelper);
  }
}
