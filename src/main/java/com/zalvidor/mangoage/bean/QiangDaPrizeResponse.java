/*
 * Reads a reply whose beans object becomes one QiangDaPrize, beside an int msgCount and whatever
 * BaseResponse holds.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class QiangDaPrizeResponse extends BaseResponse {
	/**
	 * If beans is absent or null, getQiangDaPrize() returns null.
	 */
	@SerializedName("beans")
	private QiangDaPrize qiangDaPrize;
	private int msgCount;

	public int getMsgCount() {
		return msgCount;
	}

	public QiangDaPrize getQiangDaPrize() {
		return qiangDaPrize;
	}

	public void setMsgCount(int msgCount) {
		this.msgCount = msgCount;
	}

	public void setQiangDaPrize(QiangDaPrize qiangDaPrize) {
		this.qiangDaPrize = qiangDaPrize;
	}

}
