/*
 * Loads a bitmap from a local file path or an http(s) URL and returns a 100x100 scaled copy. A URL
 * is downloaded once into ApiConfig.cacheDir under a file named by url.hashCode(), and later calls
 * decode that file instead; local paths go straight to loadBitmap. Failures give null, not an
 * exception.
 */
package com.zalvidor.mangoage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageUtils2 {

	/**
	 * Null for a null or empty path, for a file BitmapFactory cannot decode, and after an
	 * OutOfMemoryError.
	 */
	public static Bitmap loadBitmap(String path) {
		if (!TextUtils.isEmpty(path)) {
			try {
				return BitmapFactory.decodeFile(path);
			} catch (OutOfMemoryError o) {
				System.gc();
				return null;
			}
		}
		return null;
	}

	public static Bitmap loadBitmapOrDownload(String url, boolean usePixelDensity) {
		Bitmap bit = null;
		Bitmap image = null;
		if (!TextUtils.isEmpty(url)) {
			// 如果是网络图片
			if (url.startsWith("http")) {
				// For URLs, external storage must be mounted before anything else happens, the
				// download included; otherwise the result is null.
				String status = Environment.getExternalStorageState();
				if (!status.equals(Environment.MEDIA_MOUNTED)) {
					return null;
				}
				// The file name is the decimal hashCode of the URL, so it can begin with a minus
				// sign.
				File bitmapFile = new File(ApiConfig.cacheDir, String.valueOf(url.hashCode()));
				if (!ApiConfig.cacheDir.exists()) {
					ApiConfig.cacheDir.mkdirs();
				}
				// Any existing file counts as cached and is decoded as it is.
				if (!bitmapFile.exists()) {
					InputStream input = null;
					FileOutputStream fos = null;

					try {
						URL conurl = new URL(url);
						HttpURLConnection conn = (HttpURLConnection) conurl.openConnection();
						conn.setDoInput(true);
						conn.connect();
						input = conn.getInputStream();
						if (!bitmapFile.exists()) {
							bitmapFile.createNewFile();
						}
						fos = new FileOutputStream(bitmapFile);

						int len = -1;
						byte[] tmp = new byte[512];
						while ((len = input.read(tmp)) != -1) {
							fos.write(tmp, 0, len);
						}
						bit = loadBitmap(bitmapFile.getAbsolutePath());

					} catch (MalformedURLException e) {
						e.printStackTrace();
						// Each failure path deletes the partial file, so a later call downloads
						// again instead of reading it as cached.
						bitmapFile.delete();
					} catch (IOException e) {
						bitmapFile.delete();
						e.printStackTrace();
					} catch (Exception e) {
						bitmapFile.delete();
					} finally {
						try {
							if (input != null) {
								input.close();
							}
							if (fos != null) {
								fos.close();
							}
						} catch (Exception e) {
						}
					}

				} else {
					bit = loadBitmap(bitmapFile.getAbsolutePath());
				}
			} else {
				bit = loadBitmap(url);
			}
			// 无论 usePixelDensity 取何值，都缩放为 100x100 像素
			if (bit != null) {
				// Stretches to 100x100 without keeping the aspect ratio; createScaledBitmap can
				// return the source itself when it already has that size, so the source is
				// recycled only when a different bitmap comes back.
				image = Bitmap.createScaledBitmap(bit, 100, 100, true);
				if (image != bit) {
					bit.recycle();
				}
			}
		}
		return image;
	}

}
