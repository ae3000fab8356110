/*
 * Supplies the hooks a DialogStyler dialog calls. The image view is hidden, and a tap on the
 * layout closes the dialog. The button closes the dialog and finishes the host screen unless that
 * screen is the main one.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class DialogViewAdapter implements DialogStyler{
    final BaseLoadingActivity activity;
    final Context context;

    DialogViewAdapter(BaseLoadingActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void setImageStyle(final Dialog dialog, ImageView imageView) {
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void applyImageAction(final Dialog dialog, ImageView imageView) {
        // The drawable is only seen if the view is made visible again after setImageStyle hides
        // it.
        imageView.setImageResource(R.drawable.part0_sid);
    }

    @Override
    public void setLayoutStyle(final Dialog dialog, LinearLayout linearLayout) {
        linearLayout.setOnClickListener(new DialogDismissClickListener(this, dialog));
    }

    @Override
    public void setButtonStyle(final Dialog dialog, Button button) {
        // ButtonFinishClickListener reads context from this adapter, so the context given to the
        // constructor must be an Activity.
        button.setOnClickListener(new ButtonFinishClickListener(this, dialog));
    }

    @Override
    public void applyButtonAction(final Dialog dialog, Button button) {
    }
}
