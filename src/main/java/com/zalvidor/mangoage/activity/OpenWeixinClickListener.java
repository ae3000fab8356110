/*
 * Main button of the share dialog. It opens a fixed Weixin web address through the adapter's
 * activity with a view intent, then dismisses the dialog.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

class OpenWeixinClickListener implements OnClickListener {
    final ShareDialogViewAdapter adapter;
    final Dialog             dialog;

    OpenWeixinClickListener(ShareDialogViewAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("http://weixin.qq.com/d");
        // ACTION_VIEW with no app to handle the address makes startActivity throw
        // ActivityNotFoundException.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        adapter.activity.startActivity(intent);
        dialog.dismiss();
    }
}
