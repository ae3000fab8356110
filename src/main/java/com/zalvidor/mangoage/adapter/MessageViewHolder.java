/*
 * Caches the image view and the two text views of one message row for MessageAdapter's newView and
 * bindView.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
    final MessageAdapter adapter;
    public ImageView icon;
    TextView titleText, timeText;
    MessageViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
