/*
 * Turns a timestamp into a short Chinese relative-time label: minutes or hours ago, yesterday, the
 * day before yesterday, up to ten days ago, and beyond that the date as formatted by the shared
 * per-thread formatter. A null date gives "Unknown".
 */
package com.zalvidor.mangoage.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatter {

	/**
	 * SimpleDateFormat keeps mutable state, so each thread gets its own instance.
	 */
	private static final ThreadLocal<SimpleDateFormat> dateFormatHolder = new DateFormatThreadLocal();

	public static String formatTimestamp(long timestamp) {
		return formatRelativeTime(new Date(timestamp));
	}

	public static String formatRelativeTime(Date date) {

		String str = "";

		if (date != null) {

			Calendar now = Calendar.getInstance();

			String nowS = dateFormatHolder.get().format(now.getTime());
			String dateS = dateFormatHolder.get().format(date);

			if (nowS.equals(dateS)) {
				// For matching formatted strings: 80 minutes back gives 1 hour, "1小时前". Thirty
				// seconds back gives 0 hours and 0 minutes, which Math.max raises to "1分钟前".
				int date_long = (int) ((now.getTimeInMillis() - date.getTime()) / 3600000);

				if (date_long == 0)
					str = Math.max((now.getTimeInMillis() - date.getTime())
							/ (60 * 1000), 1)
							+ "分钟前";
				else
					str = date_long + "小时前";
			} else {
				// Days are counted as whole UTC epoch days, not local calendar days. A date whose
				// day count is ahead of now's matches no branch and returns the empty string.
				long to_date = date.getTime() / 86400000;
				long now_l = now.getTimeInMillis() / 86400000;
				int date_long = (int) (now_l - to_date);

				if (date_long == 0) {
					date_long = (int) ((now.getTimeInMillis() - date.getTime()) / 3600000);
					if (date_long == 0)
						str = Math.max((now.getTimeInMillis() - date.getTime())
								/ (60 * 1000), 1)
								+ "分钟前";
					else
						str = date_long + "小时前";
				} else if (date_long == 1) {
					str = "昨天";
				} else if (date_long == 2) {
					str = "前天";
				} else if (date_long > 2 && date_long <= 10) {
					str = date_long + "天前";
				} else if (date_long > 10) {
					str = dateFormatHolder.get().format(date);
				}
			}
		} else
			str = "Unknown";

		return str;
	}

}
