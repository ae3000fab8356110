/*
 * Wires the prize dialog's views to actions on the owning ListenPrizeActivity2 as the dialog calls
 * each styling hook. The OK button finishes the activity and opens MangoFanActivity, and the share
 * image launches a share of the current shake result. Both the layout and the close button finish
 * the activity, and the gift image is set to the coin drawable.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class ListenPrizeActivity2DialogListener implements DialogStyler {
    final ListenPrizeActivity2 activity;

    ListenPrizeActivity2DialogListener(ListenPrizeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void setButtonStyle(Dialog dialog, Button okButton) {
        okButton.setOnClickListener(new ListenPrizeActivity2OkClickListener(this));
    }

    @Override
    public void setImageStyle(Dialog dialog, ImageView shareImage) {
        shareImage.setOnClickListener(new ListenPrizeActivity2ShareClickListener(this));
    }

    @Override
    public void setLayoutStyle(Dialog dialog, LinearLayout layout) {
        layout.setOnClickListener(new ListenPrizeActivity2DismissClickListener(this));
    }

    @Override
    public void applyButtonAction(Dialog dialog, Button closeButton) {
        closeButton.setOnClickListener(new ListenPrizeActivity2CloseClickListener(this));
    }

    @Override
    public void applyImageAction(Dialog dialog, ImageView giftImage) {
        giftImage.setImageResource(R.drawable.part5_coin);
    }
}
