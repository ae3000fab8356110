/*
 * Shows the live stage of a show. During the first five seconds after it begins, a bundled video
 * plays from the matching offset; at any other time up to the end, the ad image is shown. A shake
 * reported by the injected MotionDetector vibrates the phone and, two seconds later, swaps in a
 * ListenFragment. hideListen removes it and asks the parent ShoppingSpreeFragment to refresh. The
 * helper listener classes share state through the package-visible videoView, homeInfo and vibrator
 * fields.
 */
package com.zalvidor.mangoage.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.app.BooleanCallback;
import com.zalvidor.mangoage.base.BaseRequestFragment;
import com.zalvidor.mangoage.bean.HomeInfo;
import com.zalvidor.mangoage.media.MediaController;
import com.zalvidor.mangoage.media.VideoView;
import com.zalvidor.mangoage.service.saohuo.TimeCountDownService;
import com.zalvidor.mangoage.service.saohuo.ShoppingStatus;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.MotionDetector;
import com.zalvidor.mangoage.util.MotionListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Map;

public class ShoppingOnFragment extends BaseRequestFragment implements BooleanCallback, MotionListener {
    VideoView videoView;
    private RelativeLayout onLayout;
    private ImageView adImage;
    /**
     * Read from the data manager in initData; it must not be null when the ad image is shown or
     * tapped.
     */
    HomeInfo homeInfo;
    /**
     * Injected through setShakeDetector and null until then. It is stopped while the video plays
     * and started again in showAdImage, so shakes during the video are not reported.
     */
    private MotionDetector shakeDetector;
    /**
     * Assigned in initData; ShakeTimeoutTask cancels it.
     */
    Vibrator vibrator;
    private ListenFragment listenFragment;
    private RelativeLayout shakeLayout;
    private String tag = "ShoppingOnFragment";
    /**
     * True from showListen until hideListen.
     */
    private boolean listenShown = false;
    /**
     * A single instance; only its height is changed, in updateImageHeight.
     */
    private RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

    /**
     * from is the offset in milliseconds into the show. Seeking happens after start, and only for
     * a positive offset. The int cast is safe because initData passes only values below 5000.
     * Example: a show beginning at 100000 ms, reached at 102300 ms, plays from 2300 ms.
     */
    private void playVideo(long from) {
        if (shakeDetector != null) {
            shakeDetector.stop();
        }
        videoView.setVisibility(View.VISIBLE);
        Uri uri = Uri.parse("android.resource://" + getActivity().getPackageName() + "");
        videoView.setVideoURI(uri);
        MediaController mc = new MediaController(getActivity());
        videoView.setMircroMediaController(mc);
        // Given the same controller so that completion can hide it along with the video.
        videoView.setOnCompletionListener(new OnVideoCompletionListener(this, mc));
        videoView.requestFocus();
        videoView.start();
        if (from > 0) {
            videoView.seekTo((int) from);
        }
    }

    /**
     * Runs on every resume. With no homeInfo it starts TimeCountDownService again; when the stored
     * status is ON it shows the ad image again, which also restarts the detector. Otherwise it
     * does nothing.
     */
    private void checkShoppingStatus() {
        if (homeInfo == null) {
            Intent intent = new Intent(getActivity(), TimeCountDownService.class);
            getActivity().getApplicationContext().startService(intent);
        } else if (MangoApplication.getInstance().getDataManager().shoppingStatus.read() == ShoppingStatus.ON) {
            showAdImage();
        }
    }

    /**
     * Also called from OnVideoCompletionListener, so onLayout and adImage must already be
     * inflated.
     */
    final void showAdImage() {
        if (shakeDetector != null) {
            shakeDetector.start();
        }
        onLayout.setVisibility(View.VISIBLE);
        DisplayImageOptions options = ImageOptions.createDisplayOptions();
        ImageLoader.getInstance().displayImage(homeInfo.getOnImgUrl(), adImage, options);
    }

    /**
     * Sizes the ad image at a 4:3 ratio of the screen width; a width of 1080 px gives a height of
     * 810 px.
     */
    private void updateImageHeight() {
        adImage.setVisibility(View.VISIBLE);
        int width = CommonUtils.getScreenWidth(getActivity());
        int height = (int) (width * 0.75f);
        imageParams.height = height;
        adImage.setLayoutParams(imageParams);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup superView, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.shopping_on, superView, false);
        onLayout = (RelativeLayout) rootView.findViewById(R.id.saohuo_on_layout);
        videoView = (VideoView) rootView.findViewById(R.id.vcr_videoview);
        shakeLayout = (RelativeLayout) rootView.findViewById(R.id.saohuo_shake_layout);
        adImage = (ImageView) rootView.findViewById(R.id.shoppingpre_dad_image);
        updateImageHeight();
        adImage.setOnClickListener(new OnAdClickListener(this));
        return rootView;
    }

    /**
     * Each call creates a new ListenFragment and replaces whatever is in listen_content. It hides
     * the shake layout, and fades are applied both on entering and on going back.
     */
    public void showListen() {
        listenShown = true;
        listenFragment = new ListenFragment();
        shakeLayout.setVisibility(View.GONE);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
            android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(R.id.listen_content, listenFragment, "listen").commit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        homeInfo = MangoApplication.getInstance().getDataManager().getHomeInfo();
        if (homeInfo == null) {
            Intent intent = new Intent(getActivity(), TimeCountDownService.class);
            getActivity().getApplicationContext().startService(intent);
        } else {
            // mark this show as not finished
            String homeIndificator = String.valueOf(homeInfo.getEndShowTime());
            MangoApplication.getInstance().getDataManager().createBooleanPref(homeIndificator).write(false);
            long beginTime = CommonUtils.secondsToMillis(homeInfo.getBeginShowTime());
            long endTime = CommonUtils.secondsToMillis(homeInfo.getEndShowTime());
            // Converted to server time so that it can be compared with the server's begin and end
            // times.
            long currentTime = CommonUtils.toServerTime(System.currentTimeMillis());
            // Example: with a begin of 1000 s and an end of 1600 s, 1003000 ms plays the video
            // from 3000 ms and 1010000 ms shows the ad. Any time before the begin also shows the
            // ad, because it is still at or before the end. 1700000 ms shows nothing.
            if (currentTime >= beginTime && currentTime < beginTime + 5 * 1000) {
                // play video during the first 5 seconds of the show
                playVideo(currentTime - beginTime);
            } else if (currentTime <= endTime) {
                showAdImage();
            }
        }
    }

    /**
     * Registers this fragment as the detector's listener, so the argument must not be null.
     */
    public void setShakeDetector(MotionDetector shakeDetector) {
        this.shakeDetector = shakeDetector;
        shakeDetector.setListener(this);
    }

    @Override
    public void onResult(boolean fetureHome) {
        Logger.debug(tag, "onHideChange--" + fetureHome);
        // Null until showListen has run.
        if (listenFragment != null) {
            listenFragment.onResult(fetureHome);
        }
    }

    public void hideListen() {
        // Ignored once detached. The parent must be a ShoppingSpreeFragment, and its status is
        // refreshed before the shake layout returns and the child is removed.
        if (isAdded()) {
            listenShown = false;
            ((ShoppingSpreeFragment) getParentFragment()).refreshShoppingStatus();
            shakeLayout.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().remove(listenFragment).commit();
        }
    }

    public void vibrate() {
        // A repeat index of -1 tells the platform to play the pattern once.
        vibrator.vibrate(new long[] {}, -1);
    }

    @Override
    public void onMove() {
        vibrate();
        // A Handler created here binds to the calling thread's looper. Each move posts its own
        // task, so several moves within two seconds lead to several showListen calls.
        new Handler().postDelayed(new ShakeTimeoutTask(this), 2000);
        Logger.debug(tag, "shakingStarted");
    }

    @Override
    public void onStill() {
    }

    public boolean isListenShown() {
        return listenShown;
    }

    @Override
    protected Map getParams() {
        return null;
    }

    @Override
    protected String getHttpMethod() {
        return null;
    }

    @Override
    protected Class getResponseType() {
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsFacade.onPageEnd(ShoppingPreFragment.class.getSimpleName(), "", "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets a resumed fragment show the ad image again if the show went on air while it was
        // paused.
        checkShoppingStatus();
        StatisticsFacade.onPageStart(ShoppingSpreeFragment.class.getSimpleName());
    }
}
