/*
 * Holds one gift record, as read into GiftJDResponse: int ids and a coin count, name, intro,
 * description and two URL fields, plus int site and type values, with plain accessors and no
 * checks.
 */
package com.zalvidor.mangoage.bean;

public class GiftJD {

	private int jgid;
	private String jname;
	private String jintro;
	private String jurl;
	private String jdescrip;
	/**
	 * coin, cdid, site and jtype are ints; an absent key leaves 0, so a missing coin value reads
	 * the same as a coin value of zero.
	 */
	private int coin;
	private int cdid;
	private int site;
	private String serverUrl;
	private int jtype;

	public int getCdid() {
		return cdid;
	}

	public int getCoin() {
		return coin;
	}

	public String getJdescrip() {
		return jdescrip;
	}

	public int getJgid() {
		return jgid;
	}

	public String getJintro() {
		return jintro;
	}

	public String getJname() {
		return jname;
	}

	public int getJtype() {
		return jtype;
	}

	public String getJurl() {
		return jurl;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public int getSite() {
		return site;
	}

	public void setCdid(int cdid) {
		this.cdid = cdid;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public void setJdescrip(String jdescrip) {
		this.jdescrip = jdescrip;
	}

	public void setJgid(int jgid) {
		this.jgid = jgid;
	}

	public void setJintro(String jintro) {
		this.jintro = jintro;
	}

	public void setJname(String jname) {
		this.jname = jname;
	}

	public void setJtype(int jtype) {
		this.jtype = jtype;
	}

	public void setJurl(String jurl) {
		this.jurl = jurl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public void setSite(int site) {
		this.site = site;
	}
}
