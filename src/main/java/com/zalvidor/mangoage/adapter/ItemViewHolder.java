package com.zalvidor.mangoage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Per-row view references; every field stays null until assigned.
 */
class ItemViewHolder {
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView badge;
}
