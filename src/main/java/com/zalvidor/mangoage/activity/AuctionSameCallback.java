/*
 * Applies the "auctionsame" answer to AuctionSameActivity and removes its progress cover on every
 * outcome. Status 1 replaces the list. Statuses 10002 and 10003 clear the stored data and show the
 * re-login dialog for "single" or "failure". Any other status toasts the server message.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.AuctionRelease;
import com.zalvidor.mangoage.bean.AuctionReleaseBean2;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

import java.util.List;

/**
 * 同款商品拍况请求响应
 */
class AuctionSameCallback implements ResponseCallback {

	final AuctionSameActivity activity;

	AuctionSameCallback(AuctionSameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String url, VolleyError error) {
		// An error leaves the list as it was and shows no message.
		activity.hideLoadingView();
	}

	@Override
	public void onSuccess(String url, Object response) {
		activity.hideLoadingView();
		// A response of another class gets no further once the cover is gone.
		if (!(response instanceof AuctionReleaseBean2)) {
			return;
		}
		AuctionReleaseBean2 bean = (AuctionReleaseBean2) response;
		if (bean.getStatus() == 1) {
			List<AuctionRelease> releases = bean.getBeans();
			// Items are cleared before new ones are added, so a null or empty list ends with count
			// 0 and the empty text shown.
			activity.adapter.clearItems();
			if (releases != null) {
				activity.adapter.addItems(releases);
			}
			activity.adapter.notifyDataSetChanged();
			activity.emptyText.setVisibility(activity.adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		} else if (bean.getStatus() == 10002) {
			MangoApplication.getInstance().getDataManager().clearAll();
			activity.singleDialog(activity, "single");
		} else if (bean.getStatus() == 10003) {
			MangoApplication.getInstance().getDataManager().clearAll();
			activity.singleDialog(activity, "failure");
		} else {
			ToastUtils.showShortToast(activity, bean.getMessage());
		}
	}
}
