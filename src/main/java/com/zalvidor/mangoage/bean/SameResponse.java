/*
 * Has the same shape as SMSCodeResponse but with private fields: beans is read as a string and
 * msgCount as an int, 0 when absent.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class SameResponse extends BaseResponse {
	@SerializedName("beans")
	private String beans;
	private int msgCount;

	public String getBeans() {
		return beans;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setBeans(String beans) {
		this.beans = beans;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}
}
