/*
 * Groups a brand page payload: a list of Adinfo entries, a plain advertise string, and four
 * BrandGoods lists matching the session kinds named on BrandGoods.
 */
package com.zalvidor.mangoage.bean;

import java.util.List;

public class BrandGoodsInfo {
	List<Adinfo> advertiseSpec;
	/**
	 * Each list is keyed by its field name; a list absent from the JSON stays null, not empty, so
	 * callers must null-check before iterating.
	 */
	List<BrandGoods> secKill;
	List<BrandGoods> limitTime;
	List<BrandGoods> sellGroup;
	List<BrandGoods> normal;
	String advertise;

	public String getAdvertise() {
		return advertise;
	}

	public List<Adinfo> getAdvertiseSpec() {
		return advertiseSpec;
	}

	public List<BrandGoods> getLimitTime() {
		return limitTime;
	}

	public List<BrandGoods> getNormal() {
		return normal;
	}

	public List<BrandGoods> getSecKill() {
		return secKill;
	}

	public List<BrandGoods> getSellGroup() {
		return sellGroup;
	}

	public void setAdvertise(String advertise) {
		this.advertise = advertise;
	}

	public void setAdvertiseSpec(List<Adinfo> advertiseSpec) {
		this.advertiseSpec = advertiseSpec;
	}

	public void setLimitTime(List<BrandGoods> limitTime) {
		this.limitTime = limitTime;
	}

	public void setNormal(List<BrandGoods> normal) {
		this.normal = normal;
	}

	public void setSecKill(List<BrandGoods> secKill) {
		this.secKill = secKill;
	}

	public void setSellGroup(List<BrandGoods> sellGroup) {
		this.sellGroup = sellGroup;
	}
}
