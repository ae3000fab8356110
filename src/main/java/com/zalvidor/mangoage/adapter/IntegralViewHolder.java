/*
 * Caches the child views of one points row, filled in by IntegralListAdapter.newView and read back
 * in bindView.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.libs.headsUp.widget.CircleImageView;

class IntegralViewHolder {
    CircleImageView photo;
    LinearLayout itemLayout;
    TextView nameText;
    TextView timeText;
    TextView scripText;
    TextView orderText;
}
