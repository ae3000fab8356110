/*
 * Callback that receives a loaded auction list together with an int source value.
 */
package com.zalvidor.mangoage.app;

import com.zalvidor.mangoage.bean.Auction;

import java.util.List;

public interface AuctionListCallback {
	public void onAuctionsLoaded(int source, List<Auction> auctions);
}
