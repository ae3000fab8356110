/*
 * Package-private holder for the text, image and seek-bar views of a list row, with no behaviour
 * of its own.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.mangoage.view.PushSeekBar;

class ItemHolder {
	TextView label;
	TextView value;
	TextView title;
	TextView subtitle;
	TextView time;
	TextView status;
	TextView action;
	ImageView icon;
	PushSeekBar seekBar;
  }
