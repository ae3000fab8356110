/*
 * Click handler that cancels the BrandGoodsActivity's dialog, reading the activity's dialog field
 * at click time rather than when the listener is built.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {

    final BrandGoodsActivity activity;

    CancelDialogListener(final BrandGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.cancel();
    }
}
