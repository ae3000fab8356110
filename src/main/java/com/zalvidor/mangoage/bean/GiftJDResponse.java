/*
 * Maps the JSON "beans" object to one GiftJD and keeps an int msgCount alongside, on top of
 * BaseResponse.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class GiftJDResponse extends BaseResponse {

	@SerializedName("beans")
	private GiftJD jd;
	private int msgCount;

	public GiftJD getJd() {
		return jd;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setJd(GiftJD jd) {
		this.jd = jd;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

}
