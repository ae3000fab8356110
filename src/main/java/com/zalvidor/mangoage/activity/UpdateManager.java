/*
 * Coordinates an in-app update. checkUpdate stores the package URL and shows a non-cancelable
 * dialog with the server's description. Its confirm button opens a progress dialog, and
 * showProgressDialog starts ApkDownloadTask on a new thread. The task reports through handler:
 * message 1 moves the progress bar and message 2 calls installApk, which hands the saved file to
 * an activity that views package archives. The cancel button sets cancelled and finishes the start
 * screen, while showMaintenance shows a dialog whose only button finishes the start screen.
 */
package com.zalvidor.mangoage.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.UpDataResponse;
import com.zalvidor.mangoage.view.CustomDialog;
import com.zalvidor.mangoage.view.CustomDialogBuilder;

import java.io.File;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            UpdateCancelListener, ExitConfirmListener, UpdateConfirmListener, UpdateHandler, 
//            ApkDownloadTask

public class UpdateManager
{

    /**
     * Set by checkUpdate and read by ApkDownloadTask, so it must be set before showProgressDialog
     * starts the download.
     */
    String downloadUrl;
    private Runnable downloadRunnable;
    private Thread downloadThread;
    private CustomDialogBuilder dialogBuilder;
    private Dialog dialog;
    private CustomDialog messageDialog;
    private String message;
    /**
     * Written by the cancel listener on the UI thread and read by the download thread after each
     * chunk.
     */
    boolean cancelled;
    ProgressBar progressBar;
    /**
     * A percentage from 0 to 100, written by the download thread and read by UpdateHandler on
     * message 1.
     */
    int progress;
    Context context;
    Handler handler;

    public UpdateManager(Context context)
    {
        message = "\u6709\u6700\u65b0\u7684\u8f6f\u4ef6\u5305\u54e6\uff0c\u4eb2\u5feb\u4e0b\u8f7d\u5427~";
        cancelled = false;
        // The handler is created here, so it binds to the looper of the constructing thread, which
        // must have one.
        handler = new UpdateHandler(this);
        // One runnable is shared by every download thread, so each run reads this manager's
        // current fields.
        downloadRunnable = new ApkDownloadTask(this);
        this.context = context;
    }

    private void showMaintenanceDialog(String s)
    {
        dialogBuilder = new CustomDialogBuilder(context);
        dialogBuilder.setTitle("\u670d\u52a1\u5668\u7ef4\u62a4\u4e2d");
        dialogBuilder.setMessage(s);
        dialogBuilder.setPositiveButton("\u786e\u8ba4", new ExitConfirmListener(this));
        CustomDialog customdialog = dialogBuilder.create();
        // The dialog cannot be dismissed with back, so the confirm button is the only way out.
        customdialog.setCancelable(false);
        messageDialog = customdialog;
        messageDialog.show();
    }

    private void showUpdateDialog(UpDataResponse updataresponse)
    {
        dialogBuilder = new CustomDialogBuilder(context);
        dialogBuilder.setTitle("\u53D1\u73B0\u65B0\u7248\u672C");
        dialogBuilder.setMessage(updataresponse.getData().getDescrip());
        dialogBuilder.setPositiveButton("\u7ACB\u5373\u66F4\u65B0", new UpdateConfirmListener(this));
        CustomDialog customdialog = dialogBuilder.create();
        // Not cancelable, so the user can leave only through the confirm button.
        customdialog.setCancelable(false);
        messageDialog = customdialog;
        messageDialog.show();
    }

    private void startDownload()
    {
        // Each call makes a new thread, and nothing here stops a second download from starting.
        downloadThread = new Thread(downloadRunnable);
        downloadThread.start();
    }

    public void checkUpdate(UpDataResponse updataresponse)
    {
        // The URL is stored before the dialog appears, because its confirm path starts the
        // download.
        downloadUrl = updataresponse.getData().getUrl();
        showUpdateDialog(updataresponse);
    }

    public void showMaintenance(String s)
    {
        showMaintenanceDialog(s);
    }

    final void installApk()
    {
        File file = new File("/sdcard/updatedemo/UpdateDemoRelease.apk");
        // Does nothing when the file is missing, for example when the download failed before
        // creating it.
        if(file.exists())
        {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(Uri.parse((new StringBuilder()).append("file://").append(file.toString()).toString()), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    final void showProgressDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("\u8F6F\u4EF6\u7248\u672C\u66F4\u65B0");
        View view = LayoutInflater.from(context).inflate(R.layout.progress, null);
        // progressBar is assigned before startDownload, so the first message 1 finds it set.
        progressBar = (ProgressBar)view.findViewById(R.id.progress);
        builder.setView(view);
        builder.setNegativeButton("\u53D6\u6D88", new UpdateCancelListener(this));
        dialog = builder.create();
        dialog.show();
        // The download starts as soon as the dialog is shown.
        startDownload();
    }
}
