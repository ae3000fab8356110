/*
 * Attaches actions to the ListenPrizeLYActivityd prize dialog as the dialog invokes each hook.
 * Each listener keeps this object as owner and reaches the activity through its activity field. OK
 * finishes the activity and opens MangoFanActivity, share sends the shake result, layout and close
 * taps finish, and the gift image is set to the coin drawable.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class ListenPrizeLYDialogListener implements DialogStyler {
    final ListenPrizeLYActivityd activity;

    ListenPrizeLYDialogListener(ListenPrizeLYActivityd activity) {
        this.activity = activity;
    }

    @Override
    public void setButtonStyle(Dialog dialog, Button okButton) {
        okButton.setOnClickListener(new ListenPrizeLYOkClickListener(this));
    }

    @Override
    public void setImageStyle(Dialog dialog, ImageView shareImage) {
        shareImage.setOnClickListener(new ListenPrizeLYShareClickListener(this));
    }

    @Override
    public void setLayoutStyle(Dialog dialog, LinearLayout layout) {
        layout.setOnClickListener(new ListenPrizeLYDismissClickListener(this));
    }

    @Override
    public void applyButtonAction(Dialog dialog, Button closeButton) {
        closeButton.setOnClickListener(new ListenPrizeLYCloseClickListener(this));
    }

    @Override
    public void applyImageAction(Dialog dialog, ImageView giftImage) {
        giftImage.setImageResource(R.drawable.part5_coin);
    }
}
