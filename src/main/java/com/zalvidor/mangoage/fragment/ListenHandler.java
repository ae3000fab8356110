/*
 * Starts listening on its first message by setting the waiting text on the fragment and calling
 * initRecognizer, which reuses the decoder created in initData.
 */
package com.zalvidor.mangoage.fragment;

import android.os.Handler;
import android.os.Message;

class ListenHandler extends Handler {

    final ListenFragment fragment;

    ListenHandler(ListenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.hintText.setText("请稍候\n扫货君正在努力识别中");
        fragment.initRecognizer();
    }
}
