package com.zalvidor.mangoage.activity;

import android.graphics.Bitmap;

import com.zalvidor.mangoage.util.ImageUtils;
import com.zalvidor.mangoage.util.ToastUtils;

class ImageSaveThread extends Thread {
    final WebActivity activity;
    final String url;

    ImageSaveThread(WebActivity activity, String url) {
        super();
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        Bitmap bitmap = ImageUtils.loadBitmap(url, 5000);
        // ToastUtils posts the toast to the UI thread, so this thread needs no looper of its own
        if (ImageUtils.saveImageToGallery(activity, bitmap)) {
            ToastUtils.showShortToast(activity, "图片保存成功");
        } else {
            ToastUtils.showShortToast(activity, "图片保存失败或者已存在");
        }
    }
}
