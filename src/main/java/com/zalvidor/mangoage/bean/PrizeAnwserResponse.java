/*
 * Reads a reply whose beans object becomes one PrizeAnwser, beside an int msgCount and whatever
 * BaseResponse holds.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class PrizeAnwserResponse extends BaseResponse {
	  /**
	   * If beans is absent or null, this field stays null and getPrizeAnwser() returns null.
	   */
	  @SerializedName("beans")
	private PrizeAnwser prizeAnwser;
	private int msgCount;
	public int getMsgCount() {
		return msgCount;
	}
	public PrizeAnwser getPrizeAnwser() {
		return prizeAnwser;
	}
	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}
	public void setPrizeAnwser(PrizeAnwser prizeAnwser) {
		this.prizeAnwser = prizeAnwser;
	}
}
