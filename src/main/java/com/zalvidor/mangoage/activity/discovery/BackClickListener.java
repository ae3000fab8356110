package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

/**
 * Back button of the money-tree prize screen: closes it.
 */
class BackClickListener implements View.OnClickListener {

	final MoneyGetActivity activity;

	BackClickListener(final MoneyGetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
