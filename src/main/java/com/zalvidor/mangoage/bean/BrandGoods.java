/*
 * Holds one goods entry of a brand session, as an element of the lists that BrandGoodsInfo groups,
 * with plain getters and setters and no checks or derived values.
 */
package com.zalvidor.mangoage.bean;

/**
 * 专场：secKill:秒杀商品,limitTime:限时购,sellGroup:拼团购,normal:专场商品。
 */
public class BrandGoods {
	/**
	 * Gson binds fields by their declared names, so these snake_case and mixed names must match
	 * the JSON keys exactly; a key missing from the JSON leaves a String null and a number 0.
	 */
	String img_url;			//商品图片URL
	String title;			//商品名
	String mapp_goodUrl;	//商品跳转URL
	/**
	 * Prices are double and pass through unrounded; nothing here relates discountPrice to
	 * originalPrice.
	 */
	double discountPrice;	//折扣价
	double originalPrice;	//原价
	/**
	 * goodsUrl and third_url are kept as given; nothing here chooses between them and
	 * mapp_goodUrl.
	 */
	String goodsUrl;
	String gid;				//商品标识
	int sold;				//已售数量
	String third_url;
	/**
	 * The time fields are int, so a JSON number with a fraction or beyond the int range makes Gson
	 * reject the whole parse rather than truncate.
	 */
	int duration;			//持续时间
	int id;					//商品场ID
	String mapp_name;		//appName
	int inventory;			//库存
	int beginTime;			//起始时间
	int endTime;			//结束时间

	public int getBeginTime() {
		return beginTime;
	}

	public double getDiscountPrice() {
		return discountPrice;
	}

	public int getDuration() {
		return duration;
	}

	public int getEndTime() {
		return endTime;
	}

	public String getGid() {
		return gid;
	}

	public String getGoodsUrl() {
		return goodsUrl;
	}

	public int getId() {
		return id;
	}

	public String getImg_url() {
		return img_url;
	}

	public int getInventory() {
		return inventory;
	}

	public String getMapp_goodUrl() {
		return mapp_goodUrl;
	}

	public String getMapp_name() {
		return mapp_name;
	}

	public double getOriginalPrice() {
		return originalPrice;
	}

	public int getSold() {
		return sold;
	}

	public String getThird_url() {
		return third_url;
	}

	public String getTitle() {
		return title;
	}

	public void setBeginTime(int beginTime) {
		this.beginTime = beginTime;
	}

	public void setDiscountPrice(double discountPrice) {
		this.discountPrice = discountPrice;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}

	public void setGoodsUrl(String goodsUrl) {
		this.goodsUrl = goodsUrl;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setInventory(int inventory) {
		this.inventory = inventory;
	}

	public void setMapp_goodUrl(String mapp_goodUrl) {
		this.mapp_goodUrl = mapp_goodUrl;
	}

	public void setMapp_name(String mapp_name) {
		this.mapp_name = mapp_name;
	}

	public void setOriginalPrice(double originalPrice) {
		this.originalPrice = originalPrice;
	}

	public void setSold(int sold) {
		this.sold = sold;
	}

	public void setThird_url(String third_url) {
		this.third_url = third_url;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
