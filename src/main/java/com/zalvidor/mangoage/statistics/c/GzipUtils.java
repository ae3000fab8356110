/*
 * Gzip-compresses a file or stream and rethrows any failure, checked or not, without declaring it.
 */
package com.zalvidor.mangoage.statistics.c;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

	/**
	 * Writes the path plus ".gz", e.g. log.txt to log.txt.gz, and replaces any existing file. It
	 * deletes the source if asked and returns the new path.
	 */
	public static String compressFile(File file, boolean deletedFile) {
		try {
			FileInputStream fis = new FileInputStream(file);
			try {
				FileOutputStream fos = new FileOutputStream(file.getPath() + ".gz");
				try {
					gzipStream(fis, fos);
					fos.flush();
				} finally {
					fos.close();
				}
			} finally {
				fis.close();
			}
			
			if (deletedFile) {
				file.delete();  
			}
			return file.getPath() + ".gz";
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Copies in 1024-byte chunks and closes the given output stream, but leaves the input open.
	 */
	public static void gzipStream(InputStream fis, OutputStream fos) {
		try {
			GZIPOutputStream gos = new GZIPOutputStream(fos);
			int count;
			byte data[] = new byte[1024];
			while ((count = fis.read(data, 0, 1024)) != -1) {
				gos.write(data, 0, count);
			}
			gos.flush();
			gos.finish();
			gos.close();
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * T is inferred as RuntimeException at each call site, so the unchecked cast lets a checked
	 * exception escape undeclared.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable t) throws T {
		throw (T) t;
	}
}
