/*
 * Holds one gift detail record of the kind returned by GiftGDResponse: an int gid, a double
 * current price, several text and URL fields and an int type, with plain accessors.
 */
package com.zalvidor.mangoage.bean;

public class GiftGD {

	/**
	 * gid is int here but a String on BrandGoods, so a JSON value for it that is not numeric makes
	 * Gson fail the parse instead of storing text.
	 */
	private int gid;
	private double mcurrentPrice;
	private String mdescrip;
	private String mgpuzId;
	private String mgpuzUrl;
	private String mintro;
	private String mname;
	private int mtype;
	private String murl;

	public int getGid() {
		return gid;
	}

	public double getMcurrentPrice() {
		return mcurrentPrice;
	}

	public String getMdescrip() {
		return mdescrip;
	}

	public String getMgpuzId() {
		return mgpuzId;
	}

	public String getMgpuzUrl() {
		return mgpuzUrl;
	}

	public String getMintro() {
		return mintro;
	}

	public String getMname() {
		return mname;
	}

	public int getMtype() {
		return mtype;
	}

	public String getMurl() {
		return murl;
	}

	public void setGid(int gid) {
		this.gid = gid;
	}

	public void setMcurrentPrice(double mcurrentPrice) {
		this.mcurrentPrice = mcurrentPrice;
	}

	public void setMdescrip(String mdescrip) {
		this.mdescrip = mdescrip;
	}

	public void setMgpuzId(String mgpuzId) {
		this.mgpuzId = mgpuzId;
	}

	public void setMgpuzUrl(String mgpuzUrl) {
		this.mgpuzUrl = mgpuzUrl;
	}

	public void setMintro(String mintro) {
		this.mintro = mintro;
	}

	public void setMname(String mname) {
		this.mname = mname;
	}

	public void setMtype(int mtype) {
		this.mtype = mtype;
	}

	public void setMurl(String murl) {
		this.murl = murl;
	}
}
