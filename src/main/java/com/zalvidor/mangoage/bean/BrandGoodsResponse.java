/*
 * Maps the JSON "beans" object onto a BrandGoodsInfo, in addition to whatever BaseResponse
 * carries.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class BrandGoodsResponse extends BaseResponse {
	@SerializedName("beans")
	BrandGoodsInfo brandGoodsInfo;

	public BrandGoodsInfo getBrandGoodsInfo() {
		return brandGoodsInfo;
	}

	public void setBrandGoodsInfo(BrandGoodsInfo brandGoodsInfo) {
		this.brandGoodsInfo = brandGoodsInfo;
	}
}
