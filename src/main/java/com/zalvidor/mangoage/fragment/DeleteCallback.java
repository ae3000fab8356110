/*
 * Handles the server reply to deleting one row of a MessageListFragment2. On success it removes
 * that row from the fragment's adapter and confirms with a toast; other results are reported with
 * toasts or an error dialog.
 */
package com.zalvidor.mangoage.fragment;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class DeleteCallback implements ResponseCallback {

	/**
	 * Index captured when the request is made; removeItem uses it as-is when the reply arrives.
	 */
	final int position ;
	final MessageListFragment2 fragment;
	
	DeleteCallback (MessageListFragment2 fragment ,int position ) {
		this.fragment = fragment;
		this.position = position;
	}
	
	@Override
	public void onSuccess(String action, Object result) {
		if (result != null) {
			BaseResponse response = (BaseResponse) result;
			// Status 10002 and 10003 clear stored data and show an error dialog; any other
			// non-success status shows the server's message.
			if (response.getStatus() == 1) {
				fragment.adapter.removeItem(position);
				ToastUtils.showShortToast(fragment.getActivity(), "删除成功");
			} else if (response.getStatus() == 10002) {
				MangoApplication.getInstance().getDataManager().clearAll();
				fragment.showErrorDialog(fragment.context, "single");
			} else if (response.getStatus() == 10003) {
				MangoApplication.getInstance().getDataManager().clearAll();
				fragment.showErrorDialog(fragment.context, "failure");
			} else {
				ToastUtils
						.showShortToast(fragment.getActivity(), response.getMessage());
			}
		}
	}

	@Override
	public void onError(String action, VolleyError error) {
		// Network failures show the generic network error string.
		ToastUtils.showToast(fragment.getActivity(), R.string.neterror);
	}
}
