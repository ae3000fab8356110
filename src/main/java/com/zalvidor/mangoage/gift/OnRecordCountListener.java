package com.zalvidor.mangoage.gift;

/**
 * Host of an AuctionRecordFragment: told how many bid records the last page held.
 */
public interface OnRecordCountListener {
	public void onRecordCount(int count);
}
