/*
 * Maps the JSON "beans" object to one GiftGD and keeps an int msgCount alongside, on top of
 * BaseResponse.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class GiftGDResponse extends BaseResponse {

	@SerializedName("beans")
	private GiftGD gd;
	private int msgCount;

	public GiftGD getGd() {
		return gd;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setGd(GiftGD gd) {
		this.gd = gd;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

}
