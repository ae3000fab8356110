/*
 * Maps the JSON "beans" object to a DiscoverHomeInfo on top of what BaseResponse carries.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class DiscoverHomeResponse extends BaseResponse {
	@SerializedName("beans")
	DiscoverHomeInfo discoverHomeInfo;

	public DiscoverHomeInfo getDiscoverHomeInfo() {
		return discoverHomeInfo;
	}

	public void setDiscoverHomeInfo(DiscoverHomeInfo discoverHomeInfo) {
		this.discoverHomeInfo = discoverHomeInfo;
	}
}
