/*
 * Gives ListenPrizeActivity the same dialog wiring the ListenPrizeActivity2 hooks use. Each hook
 * attaches a listener that holds this object and reaches the activity through it. OK opens
 * MangoFanActivity, and share sends the shake result. Layout and close taps finish the activity,
 * and the gift image shows the coin drawable.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class ListenPrizeDialogListener implements DialogStyler {
    final ListenPrizeActivity activity;

    ListenPrizeDialogListener(ListenPrizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setButtonStyle(Dialog dialog, Button okButton) {
        okButton.setOnClickListener(new ListenPrizeOkClickListener(this));
    }

    @Override
    public void setImageStyle(Dialog dialog, ImageView shareImage) {
        shareImage.setOnClickListener(new ListenPrizeShareClickListener(this));
    }

    @Override
    public void setLayoutStyle(Dialog dialog, LinearLayout layout) {
        layout.setOnClickListener(new ListenPrizeDismissClickListener(this));
    }

    @Override
    public void applyButtonAction(Dialog dialog, Button closeButton) {
        closeButton.setOnClickListener(new ListenPrizeCloseClickListener(this));
    }

    @Override
    public void applyImageAction(Dialog dialog, ImageView giftImage) {
        giftImage.setImageResource(R.drawable.part5_coin);
    }
}
