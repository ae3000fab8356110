/*
 * Hooks for the share dialog of BaseOAuthActivity. The image is hidden, and a tap on the layout
 * closes the dialog. The main button opens a Weixin web page, and the second button only closes
 * the dialog.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.dialog.DialogStyler;

class ShareDialogViewAdapter implements DialogStyler {
    /**
     * OpenWeixinClickListener reads this activity to start the view intent.
     */
    final BaseOAuthActivity activity;

    ShareDialogViewAdapter(BaseOAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void setImageStyle(final Dialog dialog, ImageView imageView) {
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void applyImageAction(final Dialog dialog, ImageView imageView) {}

    @Override
    public void setLayoutStyle(final Dialog dialog, LinearLayout linearLayout) {
        linearLayout.setOnClickListener(new ShareDialogDismissClickListener(this, dialog));
    }

    @Override
    public void setButtonStyle(final Dialog dialog, Button button) {
        button.setOnClickListener(new OpenWeixinClickListener(this, dialog));
    }

    @Override
    public void applyButtonAction(final Dialog dialog, Button button) {
        button.setOnClickListener(new ShareCancelClickListener(this, dialog));
    }
}
