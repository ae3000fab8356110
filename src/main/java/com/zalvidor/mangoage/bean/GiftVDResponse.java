/*
 * Maps the JSON "beans" object to one GiftVD and keeps an int msgCount alongside, on top of
 * BaseResponse.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class GiftVDResponse extends BaseResponse {
	@SerializedName("beans")
	private GiftVD vd;
	private int msgCount;

	public int getMsgCount() {
		return msgCount;
	}

	public GiftVD getVd() {
		return vd;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public void setVd(GiftVD vd) {
		this.vd = vd;
	}

}
