/*
 * Receives recognition results on the listen screen while no shake is in progress. A decoded
 * result stops detection, resets the progress bar and sends the "shake" request, while a null
 * result falls back to onShake.
 */
package com.zalvidor.mangoage.activity;

import android.text.TextUtils;

import com.zalvidor.mangoage.util.Logger;

class ListenShakeCallback implements cn.zalravan.shake.RecognitionListener {
	final ListenActivity activity;
	
	ListenShakeCallback(final ListenActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onResult(byte[] data, String sampleTag) {
		if(!activity.shaking){
			if (data != null) {
				int i = cn.zalravan.shake.WaterMarkDecoder.bytesToInt(data);
				String result = "";
				// More than four bytes are formatted as eight hex digits, otherwise as four, so an
				// int of 0x1A2B gives "00001A2B" or "1A2B".
				if (data.length > 4) {
					result = String.format("%08X", i);
				} else {
					result = String.format("%04X", i);
				}
				if (!TextUtils.isEmpty(result)) {
					Logger.error("tester", "ListenActivity--->"+result);
					activity.shakeSensor.stopDetect();
					activity.progressBar.setProgress(0);
					Logger.error("tester", "homeInfo.getSid()--->"+activity.homeInfo.getSid());
					activity.requestData("shake");
				}else if (TextUtils.isEmpty(result)) {
					activity.onShake();
				}
			} else if (data == null) {
				activity.onShake();
			}
		}
	}
}
