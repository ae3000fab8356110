/*
 * Maps the "beans" array to a list of FreePurchase entries next to an int msgCount, extending
 * BaseResponse.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreePurchaseResponse extends BaseResponse {
	/**
	 * An absent or null "beans" leaves this list null, so check before iterating.
	 */
	@SerializedName("beans")
	private List<FreePurchase> freePurchase;
	private int msgCount;

	public List<FreePurchase> getFreePurchase() {
		return freePurchase;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setFreePurchase(List<FreePurchase> freePurchase) {
		this.freePurchase = freePurchase;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

}
