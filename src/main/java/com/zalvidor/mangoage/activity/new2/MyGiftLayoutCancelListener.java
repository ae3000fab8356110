/*
 * The click listener for the gift dialog's background layout. A tap cancels the dialog it was
 * built with, closing it without sending a request.
 */
package com.zalvidor.mangoage.activity.new2;

import android.app.Dialog;
import android.view.View;

class MyGiftLayoutCancelListener implements View.OnClickListener {
    final MyGiftDialogListener parent;
    final Dialog dialog;

    MyGiftLayoutCancelListener(MyGiftDialogListener parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
