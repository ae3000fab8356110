package com.zalvidor.mangoage.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats times for display: format gives date and time, formatDate the day only. Each call uses
 * its own SimpleDateFormat, so it is safe on any thread.
 */
public class DateFormatUtil {

	public static String format(long millis) {
		return format(new Date(millis));
	}

	public static String format(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	public static String formatDate(long millis) {
		return formatDate(new Date(millis));
	}

	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}
}
