/*
 * Handles the reply to the exchange request sent by GiftJButtonClickListener, and uses the
 * response status to choose what the gift details screen shows next.
 */
package com.zalvidor.mangoage.activity;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ToastUtils;

class ExchangeResponseCallback implements ResponseCallback {
	final GiftJButtonClickListener owner;
	
	ExchangeResponseCallback(final GiftJButtonClickListener owner){
		this.owner = owner;
	}
	
	@Override
	public void onError(String tag, VolleyError error) {
		// Every network failure shows the same network error toast, and the tag is ignored.
		ToastUtils.showToast(owner.activity, R.string.neterror);
	}

	@Override
	public void onSuccess(String tag, Object response) {
		SameResponse entity = (SameResponse) response;
		// Status 1 opens the item's third-party URL in the web page screen, titled with the item
		// name.
		if (entity.getStatus() == 1) {
			CommonUtils.openWebPage(owner.activity, owner.activity.traeasure.getJname(), owner.activity.traeasure.getJthirdUrl(), WebStatus.PAGE_PRIZE_DETAIL_HTML,"033");
			
		} else if(entity.getStatus() == 10002){
			// Statuses 10002 and 10003 both clear all locally stored data before showing a dialog,
			// and differ only in the mode string passed.
			MangoApplication.getInstance().getDataManager().clearAll();
			owner.activity.singleDialog(owner.activity,"single");
		} else if(entity.getStatus() == 10003){
			MangoApplication.getInstance().getDataManager().clearAll();
			owner.activity.singleDialog(owner.activity,"failure");
		} else {
			// Any other status shows the server's own message.
			ToastUtils.showShortToast(owner.activity, entity.getMessage());
		}
	}
}
