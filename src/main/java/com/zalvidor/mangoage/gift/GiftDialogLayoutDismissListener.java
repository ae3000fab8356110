/*
 * Set by GiftDialogViews on the dialog's layout, so a tap anywhere on that layout calls cancel()
 * on the dialog.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;

class GiftDialogLayoutDismissListener implements View.OnClickListener {
    final GiftDialogViews parent;
    final Dialog dialog;

    GiftDialogLayoutDismissListener(GiftDialogViews parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
