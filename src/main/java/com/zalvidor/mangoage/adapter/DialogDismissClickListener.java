package com.zalvidor.mangoage.adapter;

import android.view.View;

/**
 * Despite the name, calls cancel(), so exchangeDialog's cancel listener runs too.
 */
class DialogDismissClickListener implements View.OnClickListener {
    final TreasureAdapter owner;

    DialogDismissClickListener(TreasureAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.exchangeDialog.cancel();
    }
}
