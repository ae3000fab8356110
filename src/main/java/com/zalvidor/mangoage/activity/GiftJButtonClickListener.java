/*
 * Handles the main action button on the gift details screen. The item's ptype and site decide
 * between the address list, a server exchange, a ticket screen and a confirm dialog, and the
 * choice is recorded in activity.mode.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ToastUtils;

class GiftJButtonClickListener implements View.OnClickListener {
	final GiftJDetailsActivity activity;
	
	GiftJButtonClickListener(final GiftJDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		int ptype = activity.traeasure.getPtype();
		if (ptype == 1) {
			activity.mode = 1;
			Intent addListIntent = new Intent(activity, AddListActivity.class);
			// The current time in milliseconds, as text, is kept in lastPhone and sent as the
			// "gift" extra, which AddListItemClickListener then stores in UserSession.
			activity.lastPhone = System.currentTimeMillis() + "";
			addListIntent.putExtra("gift", activity.lastPhone);
			activity.startActivity(addListIntent);
		} else if (ptype == 2) {
			if (activity.traeasure.getSite() == 1) {
				activity.mode = 1;
				// With a usable third-party URL, the exchange goes to the server and
				// ExchangeResponseCallback handles the reply. Otherwise the whole item is
				// serialized and passed to OutTicketActivity.
				if(CommonUtils.isValidText(activity.traeasure.getJthirdUrl())){
					ApiClient.getInstance(activity).sendRequestWithDefaultUrl("1", "post", activity.buildExchangeParams(activity.traeasure), new ExchangeResponseCallback(this), SameResponse.class);
				} else {
					Intent intent = new Intent(activity, OutTicketActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("traeasureList1",activity.traeasure);
					intent.putExtras(bundle);
					activity.startActivity(intent);
				}
			} else if(activity.traeasure.getSite() == 0){
				// Site 0 is the only branch that sets mode 2.
				activity.mode = 2;
				activity.showConfirmDialog();
			} else {
				activity.mode = 1;
				ToastUtils.showShortToast(activity, "开发中");
			}
		} else {
			ToastUtils.showShortToast(activity, "请稍后再试");
		}
	}
}
