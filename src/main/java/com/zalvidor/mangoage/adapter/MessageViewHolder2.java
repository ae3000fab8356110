/*
 * Holds the head image, name text and time text of one message row, so binding can skip repeated
 * view lookups.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder2 {
	
	public ImageView headImage;
	 
	TextView systemName;
	
	TextView time;
	
	final MessageListAdapter adapter;

	MessageViewHolder2(MessageListAdapter adapter) {
		this.adapter = adapter;
	}
}
