/*
 * Writes crash text to a .json file in a "crash" folder at the root of external storage and
 * returns the file name. It returns null when storage is not mounted or when any step throws,
 * because the name is assigned only after the write.
 */
package com.zalvidor.mangoage.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

public class CrashWriter {
	/**
	 * Static, so each call replaces the buffer left by the previous one.
	 */
	private static StringBuffer crashContent;

	public static String writeCrashLog(String content, Context context) {
		String fileName = null;
		if (isExternalStorageMounted()) {

			try {
				crashContent = new StringBuffer(content);
				long currentTime = System.currentTimeMillis();

				// The raw millisecond value follows the formatted time, so writes in different
				// milliseconds get different names whatever DateFormatUtil prints.
				String name = "crash_" + DateFormatUtil.format(currentTime) + " "
						+ currentTime + ".json";

				// save to sdcard
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					File file = new File(Environment
							.getExternalStorageDirectory().getPath(), "crash");

					if (!file.exists())
						file.mkdirs();

					// Opened in append mode, so a second write to the same name adds to that file
					// instead of replacing it.
					FileOutputStream fos = new FileOutputStream(
							file.getAbsolutePath() + "/" + name, true);

					fos.write(crashContent.toString().getBytes());
					fos.flush();
					fos.close();
				}

				fileName = name;
			} catch (Exception e) {
				Log.e("exceptionfile:",
						"an error occured while writing file...", e);
			}
		}
		return fileName;
	}

	static boolean isExternalStorageMounted() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}
}
