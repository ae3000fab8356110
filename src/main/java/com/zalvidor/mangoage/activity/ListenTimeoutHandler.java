/*
 * On any message, whatever its what value, shows a two-line please-wait text on the listen screen
 * and starts the sensor again.
 */
package com.zalvidor.mangoage.activity;

import android.os.Handler;
import android.os.Message;

class ListenTimeoutHandler extends Handler {
	final ListenActivity activity;
	
	ListenTimeoutHandler(final ListenActivity activity){
		this.activity = activity;
	}
	
	  @Override
	  public void handleMessage(Message msg) {
	    activity.messageText.setText("请稍候\n扫货君正在努力识别中");
	    
	    activity.startSensor();
	  }
	}
