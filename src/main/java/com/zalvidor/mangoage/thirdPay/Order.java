package com.zalvidor.mangoage.thirdPay;

/**
 * A WeChat Pay order as the pay page hands it over: the prepay id, nonce, timestamp and sign that
 * the server made for it.
 */
public class Order {

	private final String prepayid;
	private final String noncestr;
	private final long timestamp;
	private final String sign;

	public Order(String prepayid, String noncestr, long timestamp, String sign) {
		this.prepayid = prepayid;
		this.noncestr = noncestr;
		this.timestamp = timestamp;
		this.sign = sign;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}
}
