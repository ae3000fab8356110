/*
 * Wires the GiftListFragment exchange dialog through the DialogStyler callbacks. The button passed
 * to setButtonStyle and the layout passed to setLayoutStyle cancel the dialog. The button passed
 * to applyButtonAction posts the exchange. setImageStyle hides its image and applyImageAction
 * shows the happy image. Each setOnClickListener replaces any listener the view already had.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class GiftDialogViews implements DialogStyler {
    final GiftListFragment fragment;

    GiftDialogViews(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setButtonStyle(Dialog dialog, Button button) {
        button.setOnClickListener(new GiftDialogCancelListener(this, dialog));
    }

    @Override
    public void setImageStyle(Dialog dialog, ImageView image) {
        image.setVisibility(View.GONE);
    }

    @Override
    public void setLayoutStyle(Dialog dialog, LinearLayout layout) {
        layout.setOnClickListener(new GiftDialogLayoutDismissListener(this, dialog));
    }

    @Override
    public void applyButtonAction(Dialog dialog, Button button) {
        button.setOnClickListener(new GiftExchangeConfirmListener(this, dialog));
    }

    @Override
    public void applyImageAction(Dialog dialog, ImageView image) {
        image.setImageResource(R.drawable.part0_happy);
    }
}
