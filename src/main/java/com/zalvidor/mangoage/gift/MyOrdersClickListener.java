package com.zalvidor.mangoage.gift;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.UserSession;

/**
 * Opens a web page when the goods-order row is clicked, passing the session's order value, the
 * MYORDERS web status and page id "400" to CommonUtils.openWebPage.
 */
final class MyOrdersClickListener implements View.OnClickListener {
    final PersonalFragment fragment;
    MyOrdersClickListener(PersonalFragment personalfragment) {
		fragment = personalfragment;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.openWebPage(fragment.getActivity(), "", UserSession.getOrder(), WebStatus.MYORDERS, "400");
	}
}
