/*
 * Reads the beans array of a reply into a list of PushGoods. The getter hands back that same list,
 * or null when beans is absent.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushGoodsResponse extends BaseResponse {
	 @SerializedName("beans")
	 List<PushGoods> pushGoodsList;

	public List<PushGoods> getPushGoodsList() {
		return pushGoodsList;
	}

	public void setPushGoodsList(List<PushGoods> pushGoodsList) {
		this.pushGoodsList = pushGoodsList;
	}
	 
}
