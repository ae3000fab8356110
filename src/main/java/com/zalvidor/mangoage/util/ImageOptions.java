/*
 * Builds the Universal Image Loader display options for image views: one placeholder drawable for
 * loading, empty URIs and failures, memory and disk caching, EXIF-aware stretching to the exact
 * view size, RGB_565 bitmaps and a 100 ms fade-in.
 */
package com.zalvidor.mangoage.util;

import android.graphics.Bitmap;

import com.zalvidor.mangoage.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class ImageOptions {
    public static DisplayImageOptions createDisplayOptions() {
        return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.part1_default).showImageForEmptyUri(R.drawable.part1_default).showImageOnFail(R.drawable.part1_default).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true).resetViewBeforeLoading(true).displayer(new FadeInBitmapDisplayer(100)).build();
    }
}
