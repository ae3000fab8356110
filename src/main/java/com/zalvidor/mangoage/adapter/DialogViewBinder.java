package com.zalvidor.mangoage.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

/**
 * Styles the login prompt. Button and layout taps go to login handlers, and the image is hidden at
 * styling time.
 */
class DialogViewBinder implements DialogStyler {
    final TreasureAdapter owner;
    final Context context;

    /**
     * context must be an Activity, because LoginDialogClickListener casts it.
     */
    DialogViewBinder(TreasureAdapter owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void setButtonStyle(Dialog dialog, Button button) {
        button.setOnClickListener(new LoginDialogClickListener(this, dialog));
    }

    @Override
    public void setImageStyle(Dialog dialog, ImageView image) {
        image.setVisibility(View.GONE);
    }

    @Override
    public void setLayoutStyle(Dialog dialog, LinearLayout ll) {
        ll.setOnClickListener(new LoginRedirectListener(this, dialog));
    }

    @Override
    public void applyButtonAction(Dialog dialog, Button button) {
        // no-op
    }

    @Override
    public void applyImageAction(Dialog dialog, ImageView image) {
        image.setImageResource(R.drawable.part0_happy);
    }
}
