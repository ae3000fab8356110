/*
 * Wires up the regular reward dialog of MoneyGetActivity. Its hooks attach listeners that
 * acknowledge, share, close or exchange, and it loads the reward image from imageUrl. The title
 * field feeds the share text, and type picks the exchange path in MoneyGetExchangeListener.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.dialog.DialogStyler;

class MoneyGetDialogCallback implements DialogStyler {
  MoneyGetActivity activity;
  String title;
  String type;
  String imageUrl;

  MoneyGetDialogCallback(MoneyGetActivity activity, String title, String type, String imageUrl) {
    this.activity = activity;
    this.title = title;
    this.type = type;
    this.imageUrl = imageUrl;
  }

  @Override
  public void setButtonStyle(Dialog dialog, Button button) {
    button.setOnClickListener(new MoneyGetReceiveListener(this));
  }

  @Override
  public void setImageStyle(Dialog dialog, ImageView imageView) {
    imageView.setOnClickListener(new MoneyGetShareListener(this));
  }

  @Override
  public void setLayoutStyle(Dialog dialog, LinearLayout layout) {
    layout.setOnClickListener(new MoneyGetCloseListener(this));
  }

  /**
   * If the same button also passes through setButtonStyle, this exchange listener replaces the
   * receive one, since a view keeps only one click listener.
   */
  @Override
  public void applyButtonAction(Dialog dialog, Button button) {
    button.setOnClickListener(new MoneyGetExchangeListener(this));
  }

  @Override
  public void applyImageAction(Dialog dialog, ImageView imageView) {
    activity.imageLoader.displayImage(imageUrl, imageView, activity.dataHelper);
  }
}
