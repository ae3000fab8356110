package com.zalvidor.mangoage.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's caches (the external cache folder that Settings shows, and the
 * internal one).
 */
public class CacheUtil {

	/** Total size of the files under dir, as "0KB", "12.50KB", "3.20MB" or "1.05GB". */
	public static String getCacheSize(File dir) {
		return formatSize(folderSize(dir));
	}

	/** Deletes everything under the external and the internal cache folder. */
	public static void clearCache(Context context) {
		deleteContents(context.getExternalCacheDir());
		deleteContents(context.getCacheDir());
	}

	static long folderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += folderSize(child);
			}
		}
		return size;
	}

	static String formatSize(long bytes) {
		double kb = bytes / 1024.0;
		if (kb < 1) {
			return "0KB";
		}
		if (kb < 1024) {
			return String.format(Locale.US, "%.2fKB", kb);
		}
		double mb = kb / 1024.0;
		if (mb < 1024) {
			return String.format(Locale.US, "%.2fMB", mb);
		}
		return String.format(Locale.US, "%.2fGB", mb / 1024.0);
	}

	private static void deleteContents(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				deleteContents(child);
			}
			child.delete();
		}
	}
}
