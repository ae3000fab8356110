/*
 * The positive-button handler of the prize dialog. It reaches MainActivityNew2 through the styler
 * and watcher, switches to tab 2, and then dismisses the dialog if one was given.
 */
package com.zalvidor.mangoage.activity.new2;

import android.app.Dialog;
import android.view.View;

class ShoppingWinConfirmListener implements View.OnClickListener {
    final ShoppingWinDialogListener parent;
    final Dialog dialog;

    ShoppingWinConfirmListener(ShoppingWinDialogListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        parent.watcher.activity.selectTab(2);
        if (dialog != null) dialog.dismiss();
    }
}
