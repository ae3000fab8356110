/*
 * Shows the preview stage before a show. initData shows the top layout and posts a two-second task
 * that swaps a PrizeFragment into limit_fragment_content; pressing start does the same at once and
 * cancels the task. Meanwhile PreWaitThread has PreLoadRunnable start an idle frame animation on
 * limitAnimation, and showPrizeFragment stops it. onResult is forwarded to the prize fragment once
 * it exists.
 */
package com.zalvidor.mangoage.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.app.BooleanCallback;
import com.zalvidor.mangoage.base.BaseRequestFragment;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.FrameAnimation;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.view.CountdownChronometer;

import java.util.Map;

public class ShoppingPreFragment extends BaseRequestFragment implements BooleanCallback {
    private ImageView startButton;
    private ImageView adImage;
    private CountdownChronometer timeCounter;
    private RelativeLayout topLayout;
    private PrizeFragment prizeFragment;
    /**
     * Package-visible so that PreLoadRunnable can build the animation on it.
     */
    ImageView limitAnimation;
    /**
     * Set later on the UI thread by PreLoadRunnable, so it may still be null when
     * showPrizeFragment runs.
     */
    FrameAnimation shakeDetector;
    private String tag = "ShoppingPreFragment";
    Handler handler = new Handler();
    /**
     * One shared instance, so that removeCallbacks in PreStartClickListener cancels exactly the
     * task that was posted.
     */
    Runnable prizeRunnable = new PreDelayRunnable(this);

    final void showPrizeFragment() {
        // The top layout is hidden even when the fragment is detached; only the child transaction
        // needs isAdded.
        hideTopLayout();
        if (isAdded()) {
            if (shakeDetector != null) {
                shakeDetector.stop();
            }
            prizeFragment = new PrizeFragment();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);
            transaction.replace(R.id.limit_fragment_content, prizeFragment, "prizeAnswer").commit();
        }
    }

    /**
     * Starts PreWaitThread, which hands the animation setup to the UI thread.
     */
    private void startTimer() {
        PreWaitThread runnable = new PreWaitThread(this);
        runnable.start();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup superView, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.saohuo_limit_layout, superView, false);
        timeCounter = (CountdownChronometer) rootView.findViewById(R.id.shopping_pre_time);
        startButton = (ImageView) rootView.findViewById(R.id.limit_start);
        adImage = (ImageView) rootView.findViewById(R.id.shoppingpre_dad_image);
        limitAnimation = (ImageView) rootView.findViewById(R.id.limit_anima);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.limit_top_layout);
        startButton.setOnClickListener(new PreStartClickListener(this));

        return rootView;
    }

    public void showTopLayout() {
        topLayout.setVisibility(View.VISIBLE);
        // Each call posts the task again, so two calls without a removal queue two runs.
        handler.postDelayed(prizeRunnable, 2000);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The delayed switch is posted before the animation thread starts.
        showTopLayout();
        startTimer();
    }

    @Override
    public void onResult(boolean fetureHome) {
        Logger.debug(tag, "onHideChange " + fetureHome);
        if (prizeFragment != null && prizeFragment instanceof BooleanCallback) {
            prizeFragment.onResult(fetureHome);
        }
    }

    public void hideTopLayout() {
        topLayout.setVisibility(View.GONE);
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
        StatisticsFacade.onPageStart(ShoppingSpreeFragment.class.getSimpleName());
    }
}
