package com.zalvidor.mangoage.activity;

import android.graphics.Bitmap;
import android.os.Looper;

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
        if (ImageUtils.saveImageToGallery(activity, bitmap)) {
            Looper.prepare();
            ToastUtils.showShortToast(activity, "图片保存成功");
            // the toast is handed to the UI thread, so this looper quits and the thread ends
            Looper.myLooper().quit();
            Looper.loop();
        } else {
            Looper.prepare();
            ToastUtils.showShortToast(activity, "图片保存失败或者已存在");
            Looper.myLooper().quit();
            Looper.loop();
        }
    }
}
