/*
 * Holds one prize entry: ids, a type, a weight, a coin amount, countt and an ecode, plus three
 * parallel groups of name, description and link or image strings with the prefixes j, m and v. The
 * j group has its own jgid and the v group a voucherId. All eighteen fields are private, and each
 * getter and setter only copies the value.
 */
package com.zalvidor.mangoage.bean;

public class QiangDaPrize {
	private int coin;
	private int countt;
	private int ecode;
	private int gid;
	private int id;
	private String jdescrip;
	private int jgid;
	private String jname;
	private String jurl;
	private String mdescrip;
	private String mname;
	private String murl;
	/**
	 * type is a plain int with no enumeration or range check, so any value read is stored as it
	 * is.
	 */
	private int type;
	private String vdescrip;
	private String vimgurl;
	private String vname;
	private int voucherId;
	/**
	 * weight is stored as given, and nothing here normalizes it or checks it against other
	 * entries.
	 */
	private int weight;
	public int getCoin() {
		return coin;
	}
	public int getCountt() {
		return countt;
	}
	public int getEcode() {
		return ecode;
	}
	public int getGid() {
		return gid;
	}
	public int getId() {
		return id;
	}
	public String getJdescrip() {
		return jdescrip;
	}
	public int getJgid() {
		return jgid;
	}
	public String getJname() {
		return jname;
	}
	public String getJurl() {
		return jurl;
	}
	public String getMdescrip() {
		return mdescrip;
	}
	public String getMname() {
		return mname;
	}
	public String getMurl() {
		return murl;
	}
	public int getType() {
		return type;
	}
	public String getVdescrip() {
		return vdescrip;
	}
	public String getVimgurl() {
		return vimgurl;
	}
	public String getVname() {
		return vname;
	}
	public int getVoucherId() {
		return voucherId;
	}
	public int getWeight() {
		return weight;
	}
	public void setCoin(int coin) {
		this.coin = coin;
	}
	public void setCountt(int countt) {
		this.countt = countt;
	}
	public void setEcode(int ecode) {
		this.ecode = ecode;
	}
	public void setGid(int gid) {
		this.gid = gid;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setJdescrip(String jdescrip) {
		this.jdescrip = jdescrip;
	}
	public void setJgid(int jgid) {
		this.jgid = jgid;
	}
	public void setJname(String jname) {
		this.jname = jname;
	}
	public void setJurl(String jurl) {
		this.jurl = jurl;
	}
	public void setMdescrip(String mdescrip) {
		this.mdescrip = mdescrip;
	}
	public void setMname(String mname) {
		this.mname = mname;
	}
	public void setMurl(String murl) {
		this.murl = murl;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setVdescrip(String vdescrip) {
		this.vdescrip = vdescrip;
	}
	public void setVimgurl(String vimgurl) {
		this.vimgurl = vimgurl;
	}
	public void setVname(String vname) {
		this.vname = vname;
	}
	public void setVoucherId(int voucherId) {
		this.voucherId = voucherId;
	}
	public void setWeight(int weight) {
		this.weight = weight;
	}
	

}
