/*
 * Listens through a watermark decoder and, on a hit or a weighted random roll, POSTs a "shake"
 * request and routes the prize result to one of three activities. initData builds the decoder and
 * the chance list from home info, and ListenHandler starts detection 500 ms later.
 * ListenVoiceCallback then either sends "shake" or calls startRecognition, which restarts the
 * decoder and rolls against the chances. A type-8 result opens a dialog whose confirm sends "more"
 * through ListenPrizeClickListener. The hidden flag, set through onResult, suppresses navigation
 * and messages, and notifyParent asks the parent ShoppingOnFragment to hide this view.
 */
package com.zalvidor.mangoage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.ListenPrizeActivity;
import com.zalvidor.mangoage.activity.ListenPrizeActivity2;
import com.zalvidor.mangoage.activity.ListenPrizeLYActivityd;
import com.zalvidor.mangoage.app.BooleanCallback;
import com.zalvidor.mangoage.base.BaseRequestFragment;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.bean.HomeInfo;
import com.zalvidor.mangoage.bean.ShakeResult;
import com.zalvidor.mangoage.bean.ShakeResultResponse;
import com.zalvidor.mangoage.bean.User;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.PrizeDialog;
import com.zalvidor.mangoage.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ListenFragment extends BaseRequestFragment implements BooleanCallback {
    /**
     * Built once by buildChances; startRecognition walks its percents cumulatively.
     */
    private List<ShakeChance> chanceList;

    /**
     * Replaced by a fresh instance in startRecognition, and the helper listener classes call it
     * directly.
     */
    cn.zalravan.shake.WaterMarkDecoder recognizer;

    private ShakeResult shakeResult;
    HomeInfo homeInfo;
    /**
     * Set by onResult; while true, responses and errors are ignored and no result screen opens.
     */
    private boolean hidden;
    /**
     * Makes sure the delayed start message is posted only on the first initData.
     */
    private boolean firstLaunch = true;
    /**
     * While true, ListenVoiceCallback drops decoder results; startRecognition sets it and only
     * showHint clears it.
     */
    boolean recognizing = false;
    private ImageView imageView;
    TextView hintText;
    /**
     * Its message handler shows the waiting text and starts detection.
     */
    private Handler hintHandler = new ListenHandler(this);
    ProgressBar progressBar;

    /**
     * Requires the fragment to be visible and attached and home info to be present. The animation
     * number then picks the target: 1 or 2 opens ListenPrizeActivity2 with that number as a string
     * extra, 3 opens ListenPrizeLYActivityd, and anything else opens ListenPrizeActivity. Every
     * target gets the result under "ShakeResult" and pageId "231".
     */
    private void navigateToResult(ShakeResult shakeResult2) {
        if (!hidden && isAdded() && MangoApplication.getInstance() != null && MangoApplication.getInstance().getDataManager() != null && MangoApplication.getInstance().getDataManager().getHomeInfo() != null) {
            if (MangoApplication.getInstance().getDataManager().getHomeInfo().getAnimationNum() == 1 || MangoApplication.getInstance().getDataManager().getHomeInfo().getAnimationNum() == 2) {
                Intent intent = new Intent(getActivity(), ListenPrizeActivity2.class);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("ShakeResult", shakeResult2);
                intent.putExtras(mBundle);
                intent.putExtra("AnimationNum", "" + MangoApplication.getInstance().getDataManager().getHomeInfo().getAnimationNum());
                intent.putExtra("pageId", "231");
                startActivity(intent);
            } else if (MangoApplication.getInstance().getDataManager().getHomeInfo().getAnimationNum() == 3) {
                Intent intent2 = new Intent(getActivity(), ListenPrizeLYActivityd.class);
                Bundle mBundle2 = new Bundle();
                mBundle2.putSerializable("ShakeResult", shakeResult2);
                intent2.putExtra("pageId", "231");
                intent2.putExtras(mBundle2);
                startActivity(intent2);
            } else if (isAdded()) {
                Intent intent3 = new Intent(getActivity(), ListenPrizeActivity.class);
                Bundle mBundle3 = new Bundle();
                intent3.putExtra("pageId", "231");
                mBundle3.putSerializable("ShakeResult", shakeResult2);
                intent3.putExtras(mBundle3);
                startActivity(intent3);
            }
        }
    }

    private void bindViews(View contentView) {
        imageView = (ImageView) contentView.findViewById(R.id.img);
        hintText = (TextView) contentView.findViewById(R.id.txt);
        progressBar = (ProgressBar) contentView.findViewById(R.id.progressbar);
    }

    /**
     * Casts the parent to ShoppingOnFragment, so this fragment must be nested in one; nothing
     * happens when it is detached.
     */
    final void notifyParent() {
        if(isAdded()){
            ((ShoppingOnFragment) getParentFragment()).hideListen();
        }
    }

    /**
     * Called when the decoder reports nothing usable.
     */
    final void startRecognition() {
        recognizing = true;
        // reset the detector
        recognizer.stopDetect();
        // Clearing the field makes initRecognizer build a new instance instead of reusing the
        // stopped one.
        recognizer = null;
        initRecognizer();

        // pick an outcome according to the weights from buildChances()
        int n = new Random().nextInt(100);
        // nextInt(100) gives 0 to 99, and each chance claims the next band of percents. With
        // weight 50 the list is type 2 at 50 then type 1 at 50, so a roll of 0 to 49 shows the
        // retry hint and 50 to 99 stops detection and sends "shake".
        int sum = 0;
        for (ShakeChance chance : chanceList) {
            sum += chance.getPercent();
            if (n < sum) {
                if (chance.getType() == 1) {
                    recognizer.stopDetect();
                    progressBar.setProgress(0);
                    sendRequest("shake");
                } else {
                    showHint("未听到声音&未获奖");
                }
                // Only the first band that contains the roll acts.
                break;
            }
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.activity_listen, container, false);
        bindViews(contentView);
        return contentView;
    }

    /**
     * Reuses an existing decoder or creates one, then attaches fresh result and progress listeners
     * and a 3-second timeout before starting detection, so the listeners always point at this
     * fragment.
     */
    void initRecognizer() {
        if (recognizer == null) {
            recognizer = new cn.zalravan.shake.WaterMarkDecoder();
        }
        recognizer.setResultListener(new ListenVoiceCallback(this));
        recognizer.setProgressListener(new ListenProgressListener(this));
        recognizer.setTimeoutSeconds(3);
        recognizer.startDetect();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        homeInfo =  MangoApplication.getInstance().getDataManager().getHomeInfo();
        // The decoder exists before ListenHandler's delayed message calls initRecognizer, which
        // then reuses it.
        recognizer = new cn.zalravan.shake.WaterMarkDecoder();
        // buildChances reads homeInfo, so it must follow the assignment above.
        chanceList = buildChances();
        if (firstLaunch) {
            firstLaunch = false;
            // Message 0 reaches ListenHandler after 500 ms.
            hintHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    public void onError(String tag, VolleyError error) {
        super.onError(tag, error);
        // Only errors on the "shake" tag lead to the retry hint; "more" errors go only to the base
        // class.
        if (!hidden && tag.equals("shake")) {
            showHint(error.getMessage() + "");
        }
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        if (!hidden && isAdded() && data != null) {
            BaseResponse response = (BaseResponse) data;
            // Statuses 10002 and 10003 both wipe the data manager and show an error dialog with a
            // different key.
            if(response.getStatus() == 10002){
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(getActivity(), "single");
            }else if (response.getStatus() == 10003){
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(getActivity(),"failure");
            }else if (response.getStatus() == 1) {
                if (tag.equals("shake")) {
                    shakeResult = ((ShakeResultResponse) data).getShakeResult();
                    if (shakeResult.getType() == 8) {
                        PrizeDialog.show(getActivity(),String.valueOf(shakeResult.getSaoPrice()),new ListenPrizeClickListener(this));
                    } else {
                        shakeResult.setIsMore(false);
                        navigateToResult(shakeResult);
                    }
                } else if (tag.equals("more")) {
                    shakeResult = ((ShakeResultResponse) data).getShakeResult();
                    shakeResult.setIsMore(true);
                    navigateToResult(shakeResult);
                }
            } else {
                // Any other status shows the server message as a toast and asks the parent to hide
                // this view.
                if (isAdded()) {
                    ToastUtils.showShortToast(getActivity(), response.getMessage());
                    notifyParent();
                }
            }
        }
    }

    /**
     * Receives each visibility change. Recording it in hidden gates the response handlers, and
     * each change either ends or starts the statistics page.
     */
    @Override
    public void onResult(boolean isHide) {
        Logger.error("ListenFragment", "onHideChange--" + isHide);
        hidden = isHide;
        if (isHide) {
            notifyParent();
            StatisticsFacade.onPageEnd(
                    ListenFragment.class.getSimpleName(),
                    "",
                    "",
                    "","");
        } else {
            StatisticsFacade.onPageStart(ListenFragment.class
                    .getSimpleName());
        }
    }

    /**
     * Turns the home weight into two chances: sr is weight/100 and fr its complement, each scaled
     * back to an integer percent, with the larger share listed first. For weight 100 the list is
     * type 1 at 100 then type 2 at 0, so every roll sends "shake"; for weight 0 the order is
     * reversed and every roll shows the hint.
     */
    List<ShakeChance> buildChances() {
        int g = homeInfo.getWeight();
        int s = 100 - g;
        if (s < 0) s = 0;
        float sr = g / 100.0F;
        float fr = 1 - sr;

        List<ShakeChance> randomList = new ArrayList<ShakeChance>();
        // A tie goes to the else branch, so at weight 50 type 2 comes first.
        if (sr > fr) {
            randomList.add(new ShakeChance(this, 1,
                    (int) (sr * 100)));
            randomList.add(new ShakeChance(this, 2,
                    (int) (fr * 100)));
        } else {
            randomList.add(new ShakeChance(this, 2,
                    (int) (fr * 100)));
            randomList.add(new ShakeChance(this, 1,
                    (int) (sr * 100)));
        }
        Logger.error("devlog", "intGems sr " + sr);
        Logger.error("devlog", "intGems fr " + fr);
        return randomList;
    }

    /**
     * Stops detection and clears recognizing, then shows a fixed retry message and empty progress.
     * It then posts ListenRetryTask to hide this view after 2 seconds.
     */
    void showHint(String hint) {
        if (recognizer != null) {
            recognizer.stopDetect();
        }
        recognizing = false;
        hintText.setText("啊哦，什么都没识别到。\n请离声音源近一些，再试一次");
        progressBar.setProgress(0);

        new Handler().postDelayed(new ListenRetryTask(this), 2000);
    }

    /**
     * Returns one parameter map per request tag, nested under "shake" and "more", the tags passed
     * to sendRequest. uid and token are added only when a user is signed in.
     */
    @Override
    protected Map getParams() {
        User user = MangoApplication.getInstance().getCurrentUser();
        Map parentParams = new HashMap();
        Map shakeParams = new HashMap();
        shakeParams.put("functionId", "");
        if (user != null) {
            shakeParams.put("uid", user.getId());
        }
        if (user != null) {
            shakeParams.put("token", user.getToken());
        }
        shakeParams.put("", homeInfo.getSid());
        shakeParams.put("promid", homeInfo.getPromid());
        shakeParams.put("pageId", "231");
        parentParams.put("shake", shakeParams);

        Map moreParams = new HashMap();
        moreParams.put("functionId", "");
        if (user != null) {
            moreParams.put("uid", user.getId());
        }
        if (user != null) {
            moreParams.put("token", user.getToken());
        }

        // coin comes from the last shake result, so a "more" request relies on an earlier "shake"
        // success having set shakeResult.
        if (shakeResult != null) {
            moreParams.put("coin", shakeResult.getSaoPrice());
        }
        parentParams.put("more", moreParams);

        return parentParams;
    }

    @Override
    protected String getHttpMethod() {
        return "post";
    }

    @Override
    protected Class getResponseType() {
        return ShakeResultResponse.class;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Leaving the screen hides this view through the parent, ends the statistics page and stops
     * the decoder.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.error("listentActivity", "onPause");
        notifyParent();
        StatisticsFacade.onPageEnd(
                ListenFragment.class.getSimpleName(),
                "",
                "",
                "","");
        if (recognizer != null) {
            recognizer.stopDetect();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set page start to statistics

        StatisticsFacade.onPageStart(ListenFragment.class.getSimpleName());
    }
}
