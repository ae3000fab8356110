/*
 * Holds one goods entry of the list DiscoverHomeInfo keeps under jgoodsDtos: a name, an int coin
 * value, an int id, an image URL and an intro text.
 */
package com.zalvidor.mangoage.bean;

public class Goods {
	String gname;
	int coin;
	int id;
	String imgUrl;
	String intro;

	public int getCoin() {
		return coin;
	}

	public String getGname() {
		return gname;
	}

	public int getId() {
		return id;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getIntro() {
		return intro;
	}

	public void setCoin(int coin) {
		this.coin = coin;
	}

	public void setGname(String gname) {
		this.gname = gname;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}
}
