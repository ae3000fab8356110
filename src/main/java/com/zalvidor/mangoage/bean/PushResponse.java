/*
 * Wraps a Push object read from the beans key together with an int msgCount, and Push itself also
 * extends BaseResponse.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class PushResponse extends BaseResponse {

	@SerializedName("beans")
	private Push beans;
	private int msgCount;

	public Push getBeans() {
		return beans;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setBeans(Push beans) {
		this.beans = beans;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}
}
