/*
 * The click listener for the prize dialog's background layout. A tap dismisses the dialog
 * directly, so no cancel listener runs.
 */
package com.zalvidor.mangoage.activity.new2;

import android.app.Dialog;
import android.view.View;

class ShoppingWinDismissListener implements View.OnClickListener {
    final ShoppingWinDialogListener parent;
    final Dialog dialog;

    ShoppingWinDismissListener(ShoppingWinDialogListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
