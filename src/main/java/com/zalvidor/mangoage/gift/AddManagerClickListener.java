/*
 * Opens a web page for the fragment's activity when clicked, passing the session's shipping
 * address value, the ADDMANAGER web status and page id "400" to CommonUtils.openWebPage.
 */
package com.zalvidor.mangoage.gift;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.UserSession;

final class AddManagerClickListener implements View.OnClickListener {
	final PersonalFragment fragment;

	AddManagerClickListener(PersonalFragment personalfragment) {
		fragment = personalfragment;
	}

	@Override
	public void onClick(View arg0) {
		CommonUtils.openWebPage(fragment.getActivity(), "", UserSession.getShippingAddress(), WebStatus.ADDMANAGER, "400");
	}
}
