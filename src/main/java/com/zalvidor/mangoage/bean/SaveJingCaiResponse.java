/*
 * Has no @SerializedName, but the field name beans already matches the JSON key, so Gson fills it
 * the same way.
 */
package com.zalvidor.mangoage.bean;

public class SaveJingCaiResponse extends BaseResponse {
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
