/*
 * Handles the coin response requested by PersonalFragment.refreshUserInfo. Status 1 stores the new
 * coin value in UserSession and shows it in the fragment's integralView. Statuses 10002 and 10003
 * clear the data manager and show an error dialog, and any other status shows the server message
 * as a toast.
 */
package com.zalvidor.mangoage.gift;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.CoinResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.util.UserSession;

final class CoinResponseCallback implements ResponseCallback {
    final PersonalFragment personalFragment;
    CoinResponseCallback(PersonalFragment personalfragment) {
		personalFragment = personalfragment;
	}

	/**
	 * Errors are ignored, so the view keeps the cached value that refreshUserInfo already
	 * displayed.
	 */
	@Override
	public void onError(String functionId, VolleyError error) {

	}

	@Override
	public void onSuccess(String functionId, Object obj) {
		// The cast matches CoinResponse.class, which is passed as the response type in
		// sendRequestWithDefaultUrl.
		CoinResponse response = (CoinResponse) obj;
		if (response.getStatus() == 1) {
			UserSession.setMangob(response.getCoin().getCoin());// 更新用户c币
			personalFragment.integralView.setText("" + UserSession.getMangob());
		} else {
			if (response.getStatus() == 10002) {
				MangoApplication.getInstance().getDataManager().clearAll();
				personalFragment.showErrorDialog(personalFragment.context, "single");
			} else if (response.getStatus() == 10003) {
				MangoApplication.getInstance().getDataManager().clearAll();
				personalFragment.showErrorDialog(personalFragment.context, "failure");
			} else
				ToastUtils.showShortToast(personalFragment.context, response.getMessage());
		}
	}
}
