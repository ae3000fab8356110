/*
 * Holds the child views of one treasure item row. MyGivingAdapter.newView fills it, and bindView
 * reads it back from the view's tag.
 */
package com.zalvidor.mangoage.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class MyGivingViewHolder {
   ImageView portrait;
   ImageView image;
   TextView nameText;
   TextView timeText;
   TextView scripText;
   Button button1;
   Button button2;
   Button button3;
   Button button4;
   RelativeLayout givingLayout;
   RelativeLayout unusedLayout;
   RelativeLayout imageLayout;
}
