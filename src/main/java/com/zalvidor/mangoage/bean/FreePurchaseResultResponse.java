/*
 * Reads the "beans" array as a list of plain strings together with an int msgCount, on top of
 * BaseResponse.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreePurchaseResultResponse extends BaseResponse {
	private int msgCount;
	/**
	 * An element that is an object or array rather than a scalar makes Gson fail the parse.
	 */
	@SerializedName("beans")
	List<String> resultList;

	public int getMsgCount() {
		return msgCount;
	}

	public List<String> getResultList() {
		return resultList;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public void setResultList(List<String> resultList) {
		this.resultList = resultList;
	}

}
