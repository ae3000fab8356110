/*
 * Reads a reply whose beans object becomes one PrizeGuess, beside an int msgCount and whatever
 * BaseResponse holds.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class PrizeGuessResponse extends BaseResponse {
	  /**
	   * If beans is absent or null, getPrizeGuess() returns null.
	   */
	  @SerializedName("beans")
	private PrizeGuess prizeGuess;
	private int msgCount;
	public int getMsgCount() {
		return msgCount;
	}
	public PrizeGuess getPrizeGuess() {
		return prizeGuess;
	}
	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}
	public void setPrizeGuess(PrizeGuess prizeGuess) {
		this.prizeGuess = prizeGuess;
	}
	
}
