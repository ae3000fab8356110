/*
 * Set by GiftDialogViews on a dialog button; it calls cancel() rather than dismiss(), so any
 * cancel listener on the dialog also runs.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;

class GiftDialogCancelListener implements View.OnClickListener {
    final GiftDialogViews parent;
    final Dialog dialog;

    GiftDialogCancelListener(GiftDialogViews parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
