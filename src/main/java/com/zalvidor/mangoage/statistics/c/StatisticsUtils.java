/*
 * Derives page identifiers for statistics, one from the Activity's launch intent and one from a
 * fixed table keyed by WebStatus.
 */
package com.zalvidor.mangoage.statistics.c;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.util.Logger;

public class StatisticsUtils {
	
	/**
	 * Returns the intent's "pageId" extra, or "" when the intent is null or the extra is missing
	 * or empty, so the result is never null.
	 */
	public static String getPageId(Activity activity) {
		String pageId = "";
		Intent intent = activity.getIntent();
		if (null != intent) {
			pageId = intent.getStringExtra("pageId");
			if (TextUtils.isEmpty(pageId)) {
				pageId = "";
			}
		}
		Logger.error("StatisticsUtils", "pageId--->"+pageId);
		return pageId;
	}
	
	/**
	 * status must be non-null, since switching on a null enum throws NullPointerException. The
	 * codes are strings, so leading zeros stay, as in "0341" and "020". Any status not listed
	 * returns "".
	 */
	public static String getPageCode(WebStatus status) {
		String pageCode = "";
		switch (status) {
		case ADDMANAGER:
			pageCode = "450";
			break;
		case MYORDERS:
			pageCode = "442";
			break;
		case PAGE_BRAND_HTML:
			pageCode = "312";
			break;
		case PAGE_BRANDGOODS_BANNAL_HTML:
			pageCode = "313";
			break;
		case PAGE_BRANDGOODS_DETAIL_HTML:
			pageCode = "314";
			break;
		case PAGE_MANGOFEN_BANNAL_HTML:
			pageCode = "342";
			break;
		case PAGE_MANGOFEN_MIDDLE_HTML:
			pageCode = "344";
			break;
		case PAGE_MANGOFEN_NEWER_HTML:
			pageCode = "343";
			break;
		case PAGE_SAO_OFF_HTML:
			pageCode = "211";
			break;
		case PAGE_SAO_ON_HTML:
			pageCode = "233";
			break;
		case PAGE_SAO_PRE_HTML:
			pageCode = "221";
			break;
		case PAGE_BRANDHUDON_CANYU_HTML:
			pageCode = "371";
			break;
		case PAGE_PRIZE_THIRD_DETAIL_HTML:
			pageCode = "0341";
			break;
		case PAGE_PUSHHEAD_HTML:
			pageCode = "331";
			break;
		case PAGE_SETTING_CHANGJIAN_HTML:
			pageCode = "501";
			break;
		case PAGE_PRIZE_DETAIL_HTML:
			pageCode = "020";
			break;
		case PAGE_AUCTION_RULE:
			pageCode = "727";
			break;
		case PAGE_AUCTION_PRO:
			pageCode = "728";
			break;

		default:
			break;
		}
		return pageCode;
		
	}
}
