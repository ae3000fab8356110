/*
 * Saves the bundled QR image resource as a PNG in a mangoageData folder beside the app's external
 * cache directory. It registers the file with the gallery through ImageUtils.insertImageAndScan,
 * then shows a toast and closes UserCustomServiceActivity. The toast and finish happen whether or
 * not the write succeeded.
 */
package com.zalvidor.mangoage.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.util.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;

class SaveQrCodeListener implements View.OnClickListener {
    final UserCustomServiceActivity activity;

    SaveQrCodeListener(UserCustomServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The folder path is also kept in activity.contactInfo. mkdir creates only this last
        // folder, whose parent already holds the cache directory.
        activity.contactInfo = activity.getExternalCacheDir().getParent() + "/mangoageData";
        if (!new File(activity.contactInfo).exists()) {
            new File(activity.contactInfo).mkdir();
        }
        // The timestamp name gives each tap a new file rather than overwriting an earlier save.
        File file = new File(activity.contactInfo, "/" + System.currentTimeMillis() + ".png");
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.part0_ewm);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            ImageUtils.insertImageAndScan(activity, file.getPath(), "", "");
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            // The stream is closed in finally so the file handle is released even when compressing
            // or scanning throws.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
