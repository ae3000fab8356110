/*
 * Caches one coin row's three text views, filled by MangoCoinAdapter.newView and read in bindView.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.TextView;

class MangoCoinViewHolder {
    final MangoCoinAdapter adapter;
    TextView nameText;
    TextView timeText;
    TextView coinText;

    MangoCoinViewHolder(MangoCoinAdapter adapter) {
        this.adapter = adapter;
    }

}
