/*
 * Opens the shipping-address management web page when a row's address view is tapped, using the
 * context of the adapter that created the listener and the address URL read from UserSession at
 * click time.
 */
package com.zalvidor.mangoage.adapter;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.UserSession;

class AddressClickListener implements android.view.View.OnClickListener {
		final AuctionRecordAdapter adapter;

	    AddressClickListener(AuctionRecordAdapter adapter) {
	        this.adapter = adapter;
	    }
		
		@Override
		public void onClick(View v) {
			CommonUtils.openWebPage(adapter.context, "地址管理", UserSession.getShippingAddress(), WebStatus.ADDMANAGER, "710");
		}
		
	}
