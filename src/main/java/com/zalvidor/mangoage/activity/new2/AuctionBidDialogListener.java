/*
 * Styles a dialog for AuctionBidActivity through the DialogStyler hooks. Only the positive button
 * gets behaviour: a GoAuctionClickListener that holds this styler and the dialog. The layout,
 * image, negative-button and middle-image hooks leave their views as the dialog built them.
 */
package com.zalvidor.mangoage.activity.new2;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.dialog.DialogStyler;

class AuctionBidDialogListener implements DialogStyler {
    final AuctionBidActivity activity;

    AuctionBidDialogListener(AuctionBidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setLayoutStyle(Dialog dialog, LinearLayout linearLayout) {
    }

    @Override
    public void setImageStyle(Dialog dialog, ImageView imageView) {
    }

    @Override
    public void setButtonStyle(final Dialog dialog, Button buttonPositive) {
        // The dialog is passed in so the listener can reach this dialog instance when the button
        // is pressed.
        buttonPositive.setOnClickListener(new GoAuctionClickListener(this, dialog));
    }

    @Override
    public void applyButtonAction(Dialog dialog, Button buttonNegative) {

    }

    @Override
    public void applyImageAction(Dialog dialog, ImageView imageMiddle) {

    }
}
