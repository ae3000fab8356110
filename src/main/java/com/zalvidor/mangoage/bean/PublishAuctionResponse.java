/*
 * Reply whose beans value is read into a single AuctionTypeList, kept in a package-private field.
 */
package com.zalvidor.mangoage.bean;

import com.google.gson.annotations.SerializedName;

public class PublishAuctionResponse extends BaseResponse{
	@SerializedName("beans")
	AuctionTypeList addList;

	public AuctionTypeList getAddList() {
		return addList;
	}

	public void setAddList(AuctionTypeList addList) {
		this.addList = addList;
	}
	
}
