/*
 * Configures a dialog for MainActivityNew2 through the DialogStyler hooks. Tapping the background
 * layout or the negative button cancels the dialog. The positive button finishes the activity. The
 * styled image view is hidden, and the middle image shows the part0_happy drawable. Each hook
 * creates a small listener that holds this styler, and through it the listeners reach the activity
 * and the dialog.
 */
package com.zalvidor.mangoage.activity.new2;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class MainDialogListener implements DialogStyler {
    final MainActivityNew2 activity;

    MainDialogListener(MainActivityNew2 activity) {
        this.activity = activity;
    }

    @Override
    public void setLayoutStyle(final Dialog dialog, LinearLayout linearLayout) {
        linearLayout.setOnClickListener(new MainDialogDismissListener(this, dialog));
    }

    @Override
    public void setImageStyle(Dialog dialog, ImageView imageView) {
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void setButtonStyle(Dialog dialog, Button buttonPositive) {
        buttonPositive.setOnClickListener(new MainDialogFinishListener(this));
    }

    @Override
    public void applyButtonAction(final Dialog dialog, Button buttonNegative) {
        buttonNegative.setOnClickListener(new MainDialogCancelListener(this, dialog));
    }

    @Override
    public void applyImageAction(Dialog dialog, ImageView imageMiddle) {
        imageMiddle.setImageResource(R.drawable.part0_happy);
    }
}
