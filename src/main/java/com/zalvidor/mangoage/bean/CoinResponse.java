/*
 * Pairs the "beans" JSON value, read as a Coin, with an int msgCount, extending BaseResponse.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class CoinResponse extends BaseResponse {

	@SerializedName("beans")
	private Coin coin;
	/**
	 * When absent from the JSON, msgCount stays 0.
	 */
	private int msgCount;

	public Coin getCoin() {
		return coin;
	}

	public int getMsgCount() {
		return msgCount;
	}

	public void setCoin(Coin coin) {
		this.coin = coin;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

}
