/*
 * Opens the prize's detail page, taking the first usable url: thirdUrl with gname as title, then
 * mapp_goodUrl with mapp_name, then goodUrl with gname. All three use the prize-detail page status
 * and code "040".
 */
package com.zalvidor.mangoage.activity.discovery;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.util.CommonUtils;

class PrizeDetailListener implements View.OnClickListener {

	final MoneyGetActivity activity;

	PrizeDetailListener(final MoneyGetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (CommonUtils.isValidText(activity.tree.getThirdUrl())) {
			CommonUtils.openWebPage(activity, activity.tree.getGname(), activity.tree.getThirdUrl(), WebStatus.PAGE_PRIZE_DETAIL_HTML, "040");
		} else if (CommonUtils.isValidText(activity.tree.getMapp_goodUrl())) {
			CommonUtils.openWebPage(activity, activity.tree.getMapp_name(), activity.tree.getMapp_goodUrl(), WebStatus.PAGE_PRIZE_DETAIL_HTML, "040");
		} else {
			// Reached only when isValidText rejects both thirdUrl and mapp_goodUrl. goodUrl is
			// used without a check.
			CommonUtils.openWebPage(activity, activity.tree.getGname(), activity.tree.getGoodUrl(), WebStatus.PAGE_PRIZE_DETAIL_HTML, "040");
		}

	}
}
