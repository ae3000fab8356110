/*
 * Describes one goods item in a push list: ids, a count with its unit, a title, several URLs, a
 * type, an inventory, a join status and four price values. The fields are package-private, so
 * classes in this package can read or write them directly and bypass the accessors, which only get
 * and set.
 */
package com.zalvidor.mangoage.bean;

public class PushGoods {
	int gid;
	int tid;
	int topUserId;
	/**
	 * mgpuzId is the one id held as a String, so a missing key leaves it null, not 0.
	 */
	String mgpuzId;
	int count;
	int count_unit;
	String url;
	String thirdUrl;
	String imgUrl;
	int gtype;
	/**
	 * The four prices are doubles, so sums and comparisons carry binary rounding. For example,
	 * adding 0.1 and 0.2 yields 0.30000000000000004, not 0.3.
	 */
	double price;
	double price_min;;
	double price_down;;
	double price_regular;;
	int joinStatus;
	int inventory;
	String title;
	
	public int getCount() {
		return count;
	}
	public int getCount_unit() {
		return count_unit;
	}
	public int getGid() {
		return gid;
	}
	public int getGtype() {
		return gtype;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public int getInventory() {
		return inventory;
	}
	public int getJoinStatus() {
		return joinStatus;
	}
	public String getMgpuzId() {
		return mgpuzId;
	}
	public double getPrice() {
		return price;
	}
	public double getPrice_down() {
		return price_down;
	}
	public double getPrice_min() {
		return price_min;
	}
	public double getPrice_regular() {
		return price_regular;
	}
	public String getThirdUrl() {
		return thirdUrl;
	}
	public int getTid() {
		return tid;
	}
	public String getTitle() {
		return title;
	}
	public int getTopUserId() {
		return topUserId;
	}
	public String getUrl() {
		return url;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setCount_unit(int count_unit) {
		this.count_unit = count_unit;
	}
	public void setGid(int gid) {
		this.gid = gid;
	}
	public void setGtype(int gtype) {
		this.gtype = gtype;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setInventory(int inventory) {
		this.inventory = inventory;
	}
	public void setJoinStatus(int joinStatus) {
		this.joinStatus = joinStatus;
	}
	public void setMgpuzId(String mgpuzId) {
		this.mgpuzId = mgpuzId;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setPrice_down(double price_down) {
		this.price_down = price_down;
	}
	public void setPrice_min(double price_min) {
		this.price_min = price_min;
	}
	public void setPrice_regular(double price_regular) {
		this.price_regular = price_regular;
	}
	public void setThirdUrl(String thirdUrl) {
		this.thirdUrl = thirdUrl;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTopUserId(int topUserId) {
		this.topUserId = topUserId;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
	
}
