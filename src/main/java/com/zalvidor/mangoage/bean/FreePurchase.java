/*
 * Describes one free-purchase entry as returned in the list of FreePurchaseResponse, with ids,
 * texts, a logo URL, an int price, a result time and several int status values, all set and read
 * without checks.
 */
package com.zalvidor.mangoage.bean;

import java.io.Serializable;

/**
 * Serializable without an explicit serialVersionUID, so changing the field set changes the
 * computed version and older serialized instances no longer load.
 */
public class FreePurchase implements Serializable {
	private int freeId;
	private String ldescrip;
	private int freeUserId;
	private int giftType;
	private String logoUrl;
	private int lid;
	private String lintro;
	private String nicknames;
	/**
	 * price and resultTime are int, so a JSON number with a fraction or outside the int range
	 * makes Gson reject the parse instead of rounding.
	 */
	private int price;
	private int resultTime;
	/**
	 * status, topStatus and userStatus are plain ints with no named constants; an absent key
	 * leaves 0, which cannot be told apart from an explicit 0.
	 */
	private int status;
	private String title;
	private int topStatus;
	private int userStatus;

	public int getFreeId() {
		return freeId;
	}

	public int getFreeUserId() {
		return freeUserId;
	}

	public int getGiftType() {
		return giftType;
	}

	public String getLdescrip() {
		return ldescrip;
	}

	public int getLid() {
		return lid;
	}

	public String getLintro() {
		return lintro;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getNicknames() {
		return nicknames;
	}

	public int getPrice() {
		return price;
	}

	public int getResultTime() {
		return resultTime;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public int getTopStatus() {
		return topStatus;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public void setFreeId(int freeId) {
		this.freeId = freeId;
	}

	public void setFreeUserId(int freeUserId) {
		this.freeUserId = freeUserId;
	}

	public void setGiftType(int giftType) {
		this.giftType = giftType;
	}

	public void setLdescrip(String ldescrip) {
		this.ldescrip = ldescrip;
	}

	public void setLid(int lid) {
		this.lid = lid;
	}

	public void setLintro(String lintro) {
		this.lintro = lintro;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public void setNicknames(String nicknames) {
		this.nicknames = nicknames;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setResultTime(int resultTime) {
		this.resultTime = resultTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopStatus(int topStatus) {
		this.topStatus = topStatus;
	}

	public void setUserStatus(int userStatus) {
		this.userStatus = userStatus;
	}

}
