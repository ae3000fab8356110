/*
 * Maps the "beans" array to a list of BrandInteractive beside an int msgCount, on top of
 * BaseResponse.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandInteractiveResponse extends BaseResponse {
	@SerializedName("beans")
	List<BrandInteractive> brandInteractives;
	int msgCount;

	/**
	 * The getAddList and setAddList pair reads and writes that same beans list.
	 */
	public List<BrandInteractive> getAddList() {
		return brandInteractives;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setAddList(List<BrandInteractive> brandInteractives) {
		this.brandInteractives = brandInteractives;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}
}
