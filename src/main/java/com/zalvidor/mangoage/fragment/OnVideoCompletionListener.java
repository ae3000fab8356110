/*
 * Runs when ShoppingOnFragment's opening video ends. It hides the video and the controller created
 * for it, then falls back to the ad image, and showAdImage restarts the motion detector.
 */
package com.zalvidor.mangoage.fragment;

import android.media.MediaPlayer;
import android.view.View;

import com.zalvidor.mangoage.media.MediaController;

class OnVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final ShoppingOnFragment fragment;
    final MediaController videoController;

    OnVideoCompletionListener(ShoppingOnFragment fragment, MediaController videoController) {
        this.fragment = fragment;
        this.videoController = videoController;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        fragment.videoView.setVisibility(View.GONE);
        videoController.setVisibility(View.GONE);
        fragment.showAdImage();
    }
}
