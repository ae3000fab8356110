package com.zalvidor.mangoage.util;

import android.graphics.Bitmap;

import com.zalvidor.mangoage.R;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.d_2;

public class ImageOptions {
    public static d_2 createDisplayOptions() {
        return new com.nostra13.universalimageloader.core.f().a(R.drawable.part1_default).b(R.drawable.part1_default).c(R.drawable.part1_default).b(true).c(true).e(true).a(ImageScaleType.EXACTLY_STRETCHED).a(Bitmap.Config.RGB_565).e(true).a(true).a(new com.nostra13.universalimageloader.core.b.b_2(100)).a();
    }
}
