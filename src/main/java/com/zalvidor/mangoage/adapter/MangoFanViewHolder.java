/*
 * Caches the views of one gift row, filled by MangoFanAdapter.newView and read in bindView.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class MangoFanViewHolder {
    ImageView icon;
    TextView nameText;
    TextView mangoBText;
    TextView scripText;
    Button statusButton;
}
