/*
 * Closes the prize dialog and finishes MoneyGetActivity with result code 2 and an extra "result"
 * of 1.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.content.Intent;
import android.view.View;

class ResultCloseListener implements View.OnClickListener {

	final MoneyGetActivity activity;

	ResultCloseListener(final MoneyGetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.luckyDialog.cancel();
		Intent intent = new Intent();
		// MoneyTreeActivity.onActivityResult finishes itself when it sees this extra equal to 1.
		intent.putExtra("result", 1);
		activity.setResult(2, intent);
		activity.finish();
	}
}
