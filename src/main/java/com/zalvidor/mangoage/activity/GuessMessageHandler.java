/*
 * Draws the guess screen's four bars on the UI thread. Message 0x111 grows each bar toward its
 * scaled height and updates its label, and 0x112 switches all four backgrounds between two image
 * sets. GuessProgressTimerTask sends the first kind and GuessBlinkTimerTask sends the second.
 */
package com.zalvidor.mangoage.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;

class GuessMessageHandler extends Handler {
	final GuessActivity activity;
	
	GuessMessageHandler(final GuessActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		//更新进度
		if (msg.what == 0x111) {
			
			// A bar whose value is 0 is left untouched by both branches.
			if (activity.value1 != 0) {
				// The target height scales the value against maxValue into 80% of count, in
				// integer steps. For example, count 500 gives 400, so value1 30 of maxValue 60
				// gives 200 pixels.
				if (activity.offset1 <= activity.value1*(activity.count*8/10)/activity.maxValue) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.imageWidth, activity.offset1);
					activity.image1.setLayoutParams(params);
					// The label counts up in proportion to the bar's height: at offset1 100 of a
					// 200 target with value1 30, it shows 100*30/200 = 15.
					activity.text1.setText((activity.offset1*activity.value1)/(activity.value1*(activity.count*8/10)/activity.maxValue)+"");
				} else if (activity.offset1 >= activity.value1*(activity.count*8/10)/activity.maxValue) {
					// Once the offset passes the target, the bar stops growing and the label shows
					// the exact value. At equality, the first branch runs instead.
					activity.text1.setText(activity.value1+"");
				}
			}
			
			// Bars 2 to 4 repeat the same rule, each with its own value, offset, image and label.
			if (activity.value2 != 0) {
				if (activity.offset2 <= activity.value2*(activity.count*8/10)/activity.maxValue) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.imageWidth, activity.offset2);
					activity.image2.setLayoutParams(params);
					activity.text2.setText((activity.offset2*activity.value2)/(activity.value2*(activity.count*8/10)/activity.maxValue)+"");
				} else if ( activity.offset2 >= activity.value2*(activity.count*8/10)/activity.maxValue) {
					activity.text2.setText(activity.value2+"");
				}
			}
			
			if (activity.value3 != 0) {
				if ( activity.offset3 <= activity.value3*(activity.count*8/10)/activity.maxValue) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.imageWidth, activity.offset3);
					activity.image3.setLayoutParams(params);
					activity.text3.setText((activity.offset3*activity.value3)/(activity.value3*(activity.count*8/10)/activity.maxValue)+"");
				} else if ( activity.offset3 >=activity.value3*(activity.count*8/10)/activity.maxValue) {
					activity.text3.setText(activity.value3+"");
				}
			}
			
			if (activity.value4 != 0) {
				if (activity.offset4 <= activity.value4*(activity.count*8/10)/activity.maxValue) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(activity.imageWidth, activity.offset4);
					activity.image4.setLayoutParams(params);
					activity.text4.setText((activity.offset4*activity.value4)/(activity.value4*(activity.count*8/10)/activity.maxValue)+"");
				} else if (activity.offset4 >= activity.value4*(activity.count*8/10)/activity.maxValue) {
					activity.text4.setText(activity.value4+"");
				}
			}
		}
		//背景闪烁
		if (msg.what == 0x112) {
			// GuessBlinkTimerTask flips finished before each message, so the backgrounds alternate
			// on every tick; bar 4 reuses bar 1's images.
			if (activity.finished) {
				activity.image1.setBackgroundResource(R.drawable.prs1);
				activity.image2.setBackgroundResource(R.drawable.prs2);
				activity.image3.setBackgroundResource(R.drawable.prs3);
				activity.image4.setBackgroundResource(R.drawable.prs1);
			} else {
				activity.image1.setBackgroundResource(R.drawable.prs12);
				activity.image2.setBackgroundResource(R.drawable.prs22);
				activity.image3.setBackgroundResource(R.drawable.prs33);
				activity.image4.setBackgroundResource(R.drawable.prs12);
			}
		}
	}
}
