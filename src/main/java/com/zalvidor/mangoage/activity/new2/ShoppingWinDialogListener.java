/*
 * Styles the prize dialog opened by ShoppingStatusWatcher. A tap on the background layout
 * dismisses it. The positive button switches to tab 2 and then dismisses it. The middle image
 * shows part0_happy, while the image-view and negative-button hooks change nothing. The watcher
 * field is how the button listener reaches the activity.
 */
package com.zalvidor.mangoage.activity.new2;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class ShoppingWinDialogListener implements DialogStyler {
    final ShoppingStatusWatcher watcher;

    ShoppingWinDialogListener(ShoppingStatusWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void setLayoutStyle(final Dialog dialog, LinearLayout linearLayout) {
        linearLayout.setOnClickListener(new ShoppingWinDismissListener(this, dialog));
    }

    @Override
    public void setImageStyle(Dialog dialog, ImageView imageView) {
    }

    @Override
    public void setButtonStyle(final Dialog dialog, Button buttonPositive) {
        buttonPositive.setText("");
        buttonPositive.setOnClickListener(new ShoppingWinConfirmListener(this, dialog));
    }

    @Override
    public void applyButtonAction(Dialog dialog, Button buttonNegative) {

    }

    @Override
    public void applyImageAction(Dialog dialog, ImageView imageMiddle) {
        imageMiddle.setImageResource(R.drawable.part0_happy);
    }
}
