/*
 * Finishes the MoneyGetActivity behind a DialogCallback when the dialog's layout is tapped,
 * reaching the activity through that callback.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

class DialogCloseListener implements View.OnClickListener {

	final DialogCallback parent;

	DialogCloseListener(final DialogCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.activity.finish();
	}
}
