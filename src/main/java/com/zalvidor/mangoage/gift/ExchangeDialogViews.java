/*
 * Wires the GiftListFragment3 exchange dialog through the DialogStyler callbacks. The button
 * passed to setButtonStyle and the layout passed to setLayoutStyle cancel the dialog. The button
 * passed to applyButtonAction sends the exchange. setImageStyle hides its image and
 * applyImageAction shows the happy image. Each setOnClickListener replaces any listener the view
 * already had.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class ExchangeDialogViews implements DialogStyler {
    final GiftListFragment3 fragment;

    ExchangeDialogViews(GiftListFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setButtonStyle(Dialog dialog, Button button) {
        button.setOnClickListener(new DialogDismissClickListener(this, dialog));
    }

    @Override
    public void setImageStyle(Dialog dialog, ImageView image) {
        image.setVisibility(View.GONE);
    }

    @Override
    public void setLayoutStyle(Dialog dialog, LinearLayout layout) {
        layout.setOnClickListener(new DialogLayoutDismissListener(this, dialog));
    }

    @Override
    public void applyButtonAction(Dialog dialog, Button button) {
        button.setOnClickListener(new ExchangeConfirmListener(this, dialog));
    }

    @Override
    public void applyImageAction(Dialog dialog, ImageView image) {
        image.setImageResource(R.drawable.part0_happy);
    }
}
