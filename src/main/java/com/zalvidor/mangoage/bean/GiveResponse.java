/*
 * Maps the JSON "beans" value to one Give and keeps an int msgCount alongside, on top of
 * BaseResponse.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class GiveResponse extends BaseResponse {

	@SerializedName("beans")
	private Give give;
	private int msgCount;

	public Give getGive() {
		return give;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setGive(Give give) {
		this.give = give;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

}
