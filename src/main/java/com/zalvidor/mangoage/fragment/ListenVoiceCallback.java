/*
 * Receives decoder results and decides whether to send the "shake" request or fall back to
 * startRecognition's weighted roll. Results are ignored while the fragment's recognizing flag is
 * set.
 */
package com.zalvidor.mangoage.fragment;

import android.text.TextUtils;

import com.zalvidor.mangoage.util.Logger;

class ListenVoiceCallback implements cn.zalravan.shake.RecognitionListener {

    final ListenFragment fragment;

    ListenVoiceCallback(ListenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(byte[] waterMarkId, String userIDs) {
        if (fragment.recognizing)
            return;

        if (waterMarkId != null) {
            int code = cn.zalravan.shake.WaterMarkDecoder.bytesToInt(waterMarkId);
            String msg;
            if (waterMarkId.length > 4) {
                msg = String.format("", code);
            } else {
                msg = String.format("", code);
            }
            // A non-empty formatted message counts as a hit: detection stops, progress resets and
            // "shake" is sent. An empty message or a null id falls back to startRecognition.
            if (!TextUtils.isEmpty(msg)) {
                Logger.error("devlog", "ListenActivity--->" + msg);
                fragment.recognizer.stopDetect();
                fragment.progressBar.setProgress(0);
                Logger.error("devlog", "homeInfo.getSid()--->" + fragment.homeInfo.getSid());
                fragment.sendRequest("shake");
            } else if (TextUtils.isEmpty(msg)) {
                fragment.startRecognition();
            }
        } else if (waterMarkId == null) {
            fragment.startRecognition();
        }
    }
}
