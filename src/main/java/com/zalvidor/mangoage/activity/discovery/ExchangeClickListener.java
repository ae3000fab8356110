/*
 * On click, posts the activity's buildParams map under tag "1" through ApiClient's default url and
 * hands the reply to ExchangeCallback.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.ApiClient;

class ExchangeClickListener implements View.OnClickListener {

	final MoneyGetActivity activity;

	ExchangeClickListener(final MoneyGetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// buildParams dereferences tree and the current user without checks, so both must be set
		// before this click.
		ApiClient.getInstance(activity).sendRequestWithDefaultUrl("1", "post", activity.buildParams(),
				new ExchangeCallback(ExchangeClickListener.this), SameResponse.class);
	}
}
