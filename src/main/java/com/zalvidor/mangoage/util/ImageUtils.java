/*
 * Saves bitmaps into the device gallery and downloads images over HTTP. Saving writes a JPEG file
 * to external storage when it is mounted, registers that file with MediaStore, resolves the stored
 * entry back to a file path through the content resolver and broadcasts a media scan for it.
 * Downloading opens an HttpURLConnection with optional headers and returns a
 * ConnectionInputStream, which decodeBitmap decodes into a Bitmap and then closes, so the
 * connection is released as well.
 */
package com.zalvidor.mangoage.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class ImageUtils {
    /**
     * A null stream is ignored; an IOException from close() is rethrown wrapped in a
     * RuntimeException.
     */
    private static void closeQuietly(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                throw new RuntimeException("IOException occurred. ", e);
            }
        }
    }

    /**
     * Returns the _data column of the single row the URI resolves to; a null URI, zero rows or
     * several rows give null, and a null cursor throws IllegalArgumentException. The finally block
     * closes the cursor even when the column lookup throws.
     */
    private static String getPathFromUri(Context context, Uri uri) {
        String str = null;
        if (uri != null) {
            Cursor query = context.getContentResolver().query(uri, null, null, null, null);
            if (query == null) {
                throw new IllegalArgumentException("Query on " + uri + " returns null result.");
            }
            try {
                if (query.getCount() == 1 && query.moveToFirst()) {
                    str = query.getString(query.getColumnIndexOrThrow("_data"));
                }
            } finally {
                query.close();
            }
        }
        return str;
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    /**
     * Returns false when the JPEG write fails, when MediaStore returns an empty URI, or when the
     * path-based insert throws FileNotFoundException; if the inserted entry cannot be resolved to
     * a path, only the scan broadcast is skipped and the method still returns true.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        boolean saved = true;
        Logger.error("saveImageToGallery", "bmp = " + bitmap + Environment.getExternalStorageDirectory());
        if (isExternalStorageMounted()) {
            File file = new File(Environment.getExternalStorageDirectory(), "/zalvidor/ercode/");
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file is named after the current time in milliseconds, so saves made in different
            // milliseconds get different files.
            String str = System.currentTimeMillis() + ".jpg";
            File file2 = new File(file, str);
            try {
                file2.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file2);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            try {
                // Inserts the file just written, with its name as title and a millisecond
                // timestamp as description; the returned content URI is then resolved to a
                // filesystem path for the scan broadcast.
                String insertImage = MediaStore.Images.Media.insertImage(context.getContentResolver(), file2.getAbsolutePath(), str, "" + System.currentTimeMillis());
                if (TextUtils.isEmpty(insertImage)) {
                    return false;
                }
                String stringUri = getPathFromUri(context, Uri.parse(insertImage));
                if (!TextUtils.isEmpty(stringUri)) {
                    context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(stringUri))));
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                saved = false;
            }
        } else {
            // Without mounted storage the bitmap goes to MediaStore directly with an empty title
            // and description, and the save counts as done only if CommonUtils.isValidText accepts
            // the result.
            String insertImage = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "", "");
            if (CommonUtils.isValidText(insertImage)) {
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + insertImage)));
            } else {
                saved = false;
            }
        }
        return saved;
    }

    /**
     * Runs the same MediaStore insert and scan steps as the mounted branch of saveImageToGallery,
     * for an image already stored at path str; an empty result or an unresolved path ends it
     * without a broadcast, and a FileNotFoundException is only printed.
     */
    public static void insertImageAndScan(Context context, String str, String str2, String str3) {
        try {
            String insertImage = MediaStore.Images.Media.insertImage(context.getContentResolver(), str, str2, str3);
            if (TextUtils.isEmpty(insertImage)) {
                return;
            }
            String pathFromUri = getPathFromUri(context, Uri.parse(insertImage));
            if (TextUtils.isEmpty(pathFromUri)) {
                return;
            }
            context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(pathFromUri))));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static Bitmap loadBitmap(String str, int i) {
        return decodeBitmap(str, i, null);
    }

    /**
     * Returns an open stream that the caller must close, and closing it also disconnects the
     * connection; malformed URLs and I/O errors surface as RuntimeException.
     */
    public static InputStream openStream(String str, int i, Map<String, String> map) {
        InputStream inputStream = null;
        try {
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    // Entries with a null or empty key are skipped; values are passed as given.
                    if (!TextUtils.isEmpty(entry.getKey())) {
                        httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }
            httpURLConnection.setConnectTimeout(20000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setChunkedStreamingMode(1024);
            // A read timeout of zero or less leaves the connection's default in place.
            if (i > 0) {
                httpURLConnection.setReadTimeout(i);
            }
            inputStream = httpURLConnection.getInputStream();
            if (inputStream == null) {
                return null;
            }
            return new ConnectionInputStream(inputStream, httpURLConnection);
        } catch (MalformedURLException e) {
            closeQuietly(inputStream);
            throw new RuntimeException("MalformedURLException occurred. ", e);
        } catch (IOException e) {
            closeQuietly(inputStream);
            throw new RuntimeException("IOException occurred. ", e);
        }
    }

    /**
     * The headers and read timeout go to openStream; the stream is closed right after decoding,
     * whether or not BitmapFactory produced a bitmap.
     */
    public static Bitmap decodeBitmap(String str, int i, Map<String, String> map) {
        InputStream openStream = openStream(str, i, map);
        Bitmap decodeStream = BitmapFactory.decodeStream(openStream);
        closeQuietly(openStream);
        return decodeStream;
    }
}
