/*
 * Reads beans as a plain string beside an int msgCount; a JSON object under beans makes Gson throw
 * JsonSyntaxException.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class SMSCodeResponse extends BaseResponse {
	@SerializedName("beans")
	String beans;
	int msgCount;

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
