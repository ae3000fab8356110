/*
 * Configures the gift dialog for MyGiftActivity through the DialogStyler hooks. Tapping the
 * background layout or the positive button cancels the dialog. The negative button sends a request
 * through MyGiftExchangeClickListener, which keeps the dialog so that a successful reply can
 * dismiss it. The styled image view is hidden, and the middle image shows part0_happy. Each
 * listener holds this styler to reach the activity.
 */
package com.zalvidor.mangoage.activity.new2;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class MyGiftDialogListener implements DialogStyler {
    final MyGiftActivity activity;

    MyGiftDialogListener(MyGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setLayoutStyle(final Dialog dialog, LinearLayout linearLayout) {
        linearLayout.setOnClickListener(new MyGiftLayoutCancelListener(this, dialog));
    }

    @Override
    public void setImageStyle(Dialog dialog, ImageView imageView) {
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void setButtonStyle(final Dialog dialog, Button buttonPositive) {
        buttonPositive.setOnClickListener(new MyGiftDialogCancelListener(this, dialog));
    }

    @Override
    public void applyButtonAction(Dialog dialog, Button buttonNegative) {
        buttonNegative.setOnClickListener(new MyGiftExchangeClickListener(this, dialog));
    }

    @Override
    public void applyImageAction(Dialog dialog, ImageView imageMiddle) {
        imageMiddle.setImageResource(R.drawable.part0_happy);
    }
}
