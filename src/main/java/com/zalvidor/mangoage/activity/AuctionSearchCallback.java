/*
 * Handles the answer to a search started in AuctionActivity. On status 1 with a list present, it
 * updates the coin count and gives the status and items to the captured fragment if that fragment
 * implements AuctionListCallback. Status 10002 or 10003 clears stored data and shows the re-login
 * dialog. Other statuses toast the server message.
 */
package com.zalvidor.mangoage.activity;

import android.support.v4.app.Fragment;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.app.AuctionListCallback;
import com.zalvidor.mangoage.bean.AuctionList;
import com.zalvidor.mangoage.bean.AuctionResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

/**
 * 拍卖搜索请求响应：把结果交给发起搜索时的列表
 */
class AuctionSearchCallback implements ResponseCallback {

	final AuctionActivity activity;
	final Fragment fragment;

	AuctionSearchCallback(AuctionActivity activity, Fragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
	}

	@Override
	public void onError(String url, VolleyError error) {
	}

	@Override
	public void onSuccess(String url, Object response) {
		if (!(response instanceof AuctionResponse)) {
			return;
		}
		AuctionResponse result = (AuctionResponse) response;
		if (result.getStatus() == 1) {
			AuctionList auctionList = result.getAuctionList();
			// With status 1 but no list, neither the coins nor the fragment change.
			if (auctionList != null) {
				activity.onIndexChanged(auctionList.getUserCoin());
				// A fragment of any other type gets nothing, though the coin text has already been
				// updated.
				if (fragment instanceof AuctionListCallback) {
					((AuctionListCallback) fragment).onAuctionsLoaded(result.getStatus(), auctionList.getAucList());
				}
			}
		} else if (result.getStatus() == 10002) {
			MangoApplication.getInstance().getDataManager().clearAll();
			activity.singleDialog(activity, "single");
		} else if (result.getStatus() == 10003) {
			MangoApplication.getInstance().getDataManager().clearAll();
			activity.singleDialog(activity, "failure");
		} else {
			ToastUtils.showShortToast(activity, result.getMessage());
		}
	}
}
