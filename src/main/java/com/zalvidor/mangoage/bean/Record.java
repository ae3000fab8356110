/*
 * Holds one record row: an id, a create time, a coin amount, a nickname and a head image string.
 */
package com.zalvidor.mangoage.bean;

public class Record {
	/**
	 * The numbers are boxed Integers, so a missing key stays null rather than 0. Unboxing a null
	 * result, as in int c = getCoin(), throws NullPointerException.
	 */
	private Integer id;
	private Integer createTime;
	private Integer coin;
	private String nickname;
	private String headimg;
	public Integer getCoin() {
		return coin;
	}
	public Integer getCreateTime() {
		return createTime;
	}
	public String getHeadimg() {
		return headimg;
	}
	public Integer getId() {
		return id;
	}
	public String getNickname() {
		return nickname;
	}
	public void setCoin(Integer coin) {
		this.coin = coin;
	}
	public void setCreateTime(Integer createTime) {
		this.createTime = createTime;
	}
	public void setHeadimg(String headimg) {
		this.headimg = headimg;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	

}
