/*
 * On tap, opens the integral item's third-party URL in the app's web page screen, under the fixed
 * title "使用礼券" and with page type PAGE_PRIZE_THIRD_DETAIL_HTML.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.util.CommonUtils;

class IntegralUseGiftClickListener implements View.OnClickListener {
	final IntegralDetailsActivity activity;
	
	IntegralUseGiftClickListener(final IntegralDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		CommonUtils.openWebPage(activity, "使用礼券", activity.integral.getThirdUrl(), WebStatus.PAGE_PRIZE_THIRD_DETAIL_HTML,"034");
	}
}
