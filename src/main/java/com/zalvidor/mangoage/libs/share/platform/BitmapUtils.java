/*
 * Encodes a bitmap as PNG bytes, optionally recycling it after encoding.
 */
package com.zalvidor.mangoage.libs.share.platform;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
	public static byte[] toPngBytes(Bitmap paramBitmap,
			boolean paramBoolean) {
		// Stays null, so null is returned, when the bitmap is null or already recycled.
		byte[] arrayOfByte = null;
		if (paramBitmap != null)
			if ((paramBitmap != null) && (paramBitmap.isRecycled())) {
				arrayOfByte = null;
			} else {
				ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
				// PNG is lossless, so the 90 quality hint does not change the output.
				paramBitmap.compress(Bitmap.CompressFormat.PNG, 90,
						localByteArrayOutputStream);
				if (paramBoolean) {
					// Recycling after compress is fine here, since the encoded bytes are already
					// in the stream.
					paramBitmap.recycle();
				}
				arrayOfByte = localByteArrayOutputStream.toByteArray();

				try {
					localByteArrayOutputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		return arrayOfByte;
	}
}
