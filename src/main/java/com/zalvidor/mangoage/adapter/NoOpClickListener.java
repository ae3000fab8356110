package com.zalvidor.mangoage.adapter;

import android.view.View;

/**
 * Deliberately empty; attaching it makes a view clickable and swallows its taps.
 */
class NoOpClickListener implements View.OnClickListener {
    final TreasureAdapter owner;

    NoOpClickListener(TreasureAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
