/*
 * Lets the user replace their head image by taking a photo or picking one from the gallery,
 * cropping it to a square and uploading it. The steps chain through onActivityResult: the camera
 * (request 1) or the gallery pick (request 2) leads to cropImage, and its result (request 3) is
 * saved as a PNG by saveCroppedBitmap and sent by uploadHeadImage as a multipart POST. The upload
 * goes on a Volley queue shared by all instances. onCreate must run first because it creates that
 * queue and the folder every photo file goes into. The camera photo path survives activity
 * recreation through the saved instance state.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.network.request.MultipartHurlStack;
import com.zalvidor.mangoage.network.request.StringMultipartRequest;
import com.zalvidor.mangoage.util.ApiConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

public class UserHeadUploadActivity extends BaseActivity {
    File photoFile;
    String cacheDirPath = "";
    /**
     * Target path of the camera capture. It is saved under "filename" and restored in
     * onRestoreInstanceState because the activity can be recreated while the camera is open, and
     * case 1 of onActivityResult rebuilds photoFile from this path.
     */
    String photoPath = "";
    Button takePhotoButton;
    Button pickPhotoButton;
    Button closeButton;
    /**
     * True only until onCreate starts the blur task. The saved state always stores false under
     * "loadblur", so a recreated activity does not start the task again.
     */
    boolean needBlur = true;
    /**
     * Static and created lazily in onCreate with a MultipartHurlStack. uploadFile is static but
     * adds to this queue, so onCreate must have run at least once before any upload.
     */
    private static RequestQueue requestQueue;
    private AsyncTask blurTask = new HeadImageLoadTask(this);
    Response.Listener<String> uploadListener = new HeadUploadSuccessListener(this);
    Response.ErrorListener uploadErrorListener = new HeadUploadErrorListener(this);

    /**
     * Reads the bitmap the crop activity returned in the "data" extra, which is present because
     * cropImage asked for return-data. It writes the bitmap as a full-quality PNG named by the
     * current time in milliseconds into cacheDirPath. The file goes to uploadHeadImage only after
     * the finally block has closed the stream.
     */
    private void saveCroppedBitmap(final Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            File file = new File(cacheDirPath, "/" + System.currentTimeMillis() + ".png");
            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                photo.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            } catch (Exception e) {
                e.getStackTrace();
            } finally {
                try {
                    if (null != outputStream) {
                        outputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            uploadHeadImage(file);
        }
    }

    /**
     * Starts the system crop action on a camera file or gallery uri with a 1:1 frame and 300x300
     * output. return-data makes the result carry the bitmap itself, which arrives under request
     * code 3.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // 裁剪框比例 1:1
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 输出图片大小 300x300
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("circleCrop", "false");
        startActivityForResult(intent, 3);
    }

    public static void uploadFile(String actionUrl, Map<String, File> uploadFileMap, Map<String, String> params,
                                  Response.Listener<String> listener, Response.ErrorListener errorListener, Object user) {
        // Without a url or success listener nothing is queued and no callback fires.
        if (actionUrl == null || listener == null) {
            return;
        }
        StringMultipartRequest request = new UploadRequest(Request.Method.POST, actionUrl, listener, errorListener, uploadFileMap,
                params);
        // The initial timeout is 5000 ms, with one retry and a backoff multiplier of 1.0. The
        // retry therefore also waits 5000 ms, and the request is tried at most twice.
        request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000, 1, 1.0f));
        requestQueue.add(request);
    }

    void takePhoto() {
        // Builds a unique path such as cacheDirPath/<current millis>.png. EXTRA_OUTPUT tells the
        // camera to write the full-size photo there instead of returning it in the result intent.
        photoPath = cacheDirPath + "/" + System.currentTimeMillis() + ".png";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photoFile = new File(photoPath);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(intent, 1);
    }

    /**
     * Sends the file under the multipart key "photo" together with the signed-in user's token and
     * id. Without a network connection nothing is sent and no dialog is shown.
     */
    void uploadHeadImage(File photoFile) {
        Map<String, File> files = new HashMap<String, File>();
        files.put("photo", photoFile);
        Map<String, String> params = new HashMap<String, String>();
        params.put("functionId", "");
        params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId() + "");
        if (hasNet()) {
            showDialog();
            uploadFile(ApiConfig.getUploadUrl(), files, params,  uploadListener, uploadErrorListener, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is never read. A cancelled step is recognised instead by a missing photo file
        // (code 1) or a null intent (codes 2 and 3).
        switch (requestCode) {
            case 1: {
                photoFile = new File(photoPath);
                if (null != photoFile && photoFile.exists()) {
                    cropImage(Uri.fromFile(photoFile));
                }
                break;
            }
            case 2: {
                if (null != data) {
                    cropImage(data.getData());
                }
                break;
            }
            case 3: {
                if (null != data) {
                    saveCroppedBitmap(data);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt1: {
                takePhoto();
                break;
            }
            case R.id.bt2: {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
                break;
            }
            case R.id.bt3: {
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userheadupload);
        if (null != savedInstanceState) {
            needBlur = savedInstanceState.getBoolean("loadblur", false);
        }
        if (needBlur) {
            needBlur = false;
            blurTask.execute();
        }
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(UserHeadUploadActivity.this, new MultipartHurlStack());
        }
        // Photos go in a mangoageData folder beside the app's external cache dir, not inside it.
        // The mkdir below creates only that last folder level.
        cacheDirPath = getExternalCacheDir().getParent() + "/mangoageData";
        takePhotoButton = (Button) findViewById(R.id.bt1);
        pickPhotoButton = (Button) findViewById(R.id.bt2);
        closeButton = (Button) findViewById(R.id.bt3);
        closeButton.setPressed(true);
        takePhotoButton.setOnClickListener(this);
        pickPhotoButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // 创建图片缓存目录
        File tmpDir = new File(cacheDirPath);
        if (!tmpDir.exists()) {
            tmpDir.mkdir();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // 恢复拍照文件路径
        if (null != savedInstanceState.getString("filename")) {
            photoPath = savedInstanceState.getString("filename");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("filename", photoPath);
        outState.putBoolean("loadblur", false);
    }
}
