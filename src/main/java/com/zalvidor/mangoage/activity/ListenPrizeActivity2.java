/*
 * Shows a prize screen with drifting particle images and a get-prize button that needs two taps.
 * onCreate binds the views and reads the ShakeResult and the animation variant from the launching
 * Intent. It then places the particles using the screen width, starts the bubble frame animation
 * and a shared rotate animation, and schedules a task every 500 ms. The first tap on the button
 * slides the particles off screen, swaps the button and background art, and sets prizeRevealed.
 * Any later tap opens the prize dialog chosen by the result type. Pause and resume report page
 * timing to StatisticsFacade, tagged with the prize id and type.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.CoinResponse;
import com.zalvidor.mangoage.bean.HomeInfo;
import com.zalvidor.mangoage.bean.ShakeResult;
import com.zalvidor.mangoage.bean.ShakeResultResponse;
import com.zalvidor.mangoage.bean.User;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.PrizeDialog;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.util.UserSession;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 摇一摇领奖页面(粒子滚动效果)，包括领取礼物图片，页面显示等
 */
public class ListenPrizeActivity2 extends BaseLoadingActivity implements View.OnClickListener {

    private ImageView topLogo;
    private RelativeLayout listenLayout;
    /**
     * Filled in onCreate from CommonUtils; screenWidth is the base for every particle margin.
     */
    int screenWidth, screenHeight;
    /**
     * All six top particles get margins and the exit animation, but topImage6 is not given the
     * rotate animation in onCreate.
     */
    ImageView topImage1,topImage2,topImage3,topImage4,topImage5,topImage6;//上粒子
    ImageView bottomImage1,bottomImage2,bottomImage3,bottomImage4,bottomImage5,bottomImage6,bottomImage7;//下粒子
    ImageView flyImage;//飞泡泡
    private ImageView bgImage;

    private HomeInfo homeInfo;
    /**
     * Comes from the Intent extra "ShakeResult" and may be null, which showPrizeDialog, onClick
     * and onPause all check.
     */
    ShakeResult shakeResult;//中奖结果
    private String adName;//品牌名
    private DisplayImageOptions displayOptions;
    private Button getPrizeButton;
    private AnimationDrawable flyAnimation;
    Handler handler;
    private float scaleX = 1f,scaleY = 1f;
    int loopCount = 3;
    int frameLimit = 5;
    Random random = new Random();
    int shakeCount  = 0;
    int frameCount = 0;
    /**
     * Comes from the Intent extra "AnimationNum". A value of "1" picks the yellow art and any
     * other value picks green. The extra must be present, because equals is called on the value.
     */
    private String animationNum = "";//领取礼物是哪个动画
    /**
     * Inner map that getRequestParams nests under resultKey, so entries added to it later still
     * reach the outer map.
     */
    private Map<String, Object> requestParams = new HashMap<String, Object>();
    private User user = MangoApplication.getInstance().getCurrentUser();
    private String resultKey = "requestResult";
    private boolean enabled = true;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private String tag = ListenPrizeActivity2.class.getSimpleName();

    /**
     * Set by the first tap on the get-prize button. onClick reads it to decide between playing the
     * exit animation and opening the dialog.
     */
    boolean prizeRevealed = false;//当前是否显示了奖品的结果（动画结束）

    /**
     * Types 6 and 7 go to the lucky dialog, which shows a coin amount. Every other non-null type
     * goes to PrizeDialog, and null only shows a toast. The name and image are read from the
     * shakeResult field, not from the parameter; the only caller passes that same field.
     */
    private void showPrizeDialog(final ShakeResult prizeResult){
        if(prizeResult != null && (prizeResult.getType() == 6 || prizeResult.getType() == 7)){
            showLuckyDialog();
        }else if(prizeResult != null){
            // Confirm closes the dialog and finishes this screen. Cancel closes the dialog and
            // opens TraeasureActivity with pageId "232", leaving this screen on the back stack.
            PrizeDialog.show(this, "恭喜您获得由"+adName + ""+getPrizeName(shakeResult), getPrizeImageUrl(shakeResult), prizeResult.isMore(), new PrizeDialog.OnDialogAction() {

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    ListenPrizeActivity2.this.finish();
                }

                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent(ListenPrizeActivity2.this,TraeasureActivity.class);//跳到券夹
                    intent.putExtra("pageId", "232");
                    startActivity(intent);
                }
            });
	    } else {
		    ToastUtils.showShortToast(this, "");
	    }
    }

    /**
     * Types 1 and 2 read the J name, types 3 and 4 the G name, and type 5 the V name. Any other
     * type, including the coin types 6 and 7, returns "". The argument must not be null.
     */
    final String getPrizeName(ShakeResult prizeResult) {
        String prizeName = "";
        switch (prizeResult.getType()) {
	        case 1:
		        prizeName = prizeResult.getJname();
		        break;
	        case 2:
		        prizeName = prizeResult.getJname();
		        break;
	        case 3:
		        prizeName = prizeResult.getGname();
		        break;
	        case 4:
		        prizeName = prizeResult.getGname();
		        break;
	        case 5:
		        prizeName = prizeResult.getVname();
		        break;
        }
        return prizeName;
    }

    /**
     * Groups the types the same way as getPrizeName, but also covers 6 and 7, where it returns the
     * coin amount as text. For example, type 6 with 50 coins gives "50". Its only use here is the
     * statistics call in onPause.
     */
    final String getPrizeId(ShakeResult prizeResult) {
        String prizeId = "";

        switch (prizeResult.getType()){
            case 1:
            case 2:{
                prizeId = ""+prizeResult.getJgid();
                break;
            }
            case 3:
            case 4:{
                prizeId = ""+prizeResult.getGid();
                break;
            }
            case 5:{
                prizeId = ""+prizeResult.getVoucherid();
                break;
            }
            case 6:
            case 7:{
                prizeId = ""+prizeResult.getCoin();
                break;
            }
        }
        return prizeId;
    }

    /**
     * Uses the same type grouping as getPrizeName, and returns "" for types outside 1 to 5.
     */
    private String getPrizeImageUrl(ShakeResult prizeResult) {
        String imageUrl = "";
        switch (prizeResult.getType()){
            case 1:
                imageUrl = prizeResult.getJimgUrl();
                break;
            case 2:
                imageUrl = prizeResult.getJimgUrl();
                break;
            case 3:
                imageUrl = prizeResult.getGimgUrl();
                break;
            case 4:
                imageUrl = prizeResult.getGimgUrl();
                break;
            case 5:
                imageUrl = prizeResult.getVimgUrl();
                break;
        }
        return imageUrl;
    }

    @Override
    protected Map getRequestParams() {

        Map<String, Object> params = new HashMap<String, Object>();
        // The inner map is stored by reference, so the functionId added on the next line is still
        // sent. Each call overwrites that key.
        params.put(resultKey, requestParams);
        requestParams.put("functionId", "");


        return params;
    }

    @Override
    public void onSuccess(String tag, Object result) {
        super.onSuccess(tag, result);
        if(tag.equals("coin")){//获取金币
            CoinResponse coinResponse = (CoinResponse)result ;
            if(coinResponse.getStatus() == 1){
                UserSession.setMangob(coinResponse.getCoin().getCoin());
	        } else if (coinResponse.getStatus() == 10002) {
		        MangoApplication.getInstance().finishAllActivities();
		        singleDialog(ListenPrizeActivity2.this, "single");
	        } else if (coinResponse.getStatus() == 10003) {
		        MangoApplication.getInstance().finishAllActivities();
		        singleDialog(ListenPrizeActivity2.this, "failure");
	        }
        }
    }

    private void init(){

    }
    /**
     * 绑定控件
     */
    private void bindViews() {
        // Must run after setContentView. initData and onCreate rely on these fields being set.
        topLogo = (ImageView)this.findViewById(R.id.toplogo);
        bgImage = (ImageView)this.findViewById(R.id.imgbg);
        topImage1 = (ImageView)this.findViewById(R.id.top1);
        topImage2 = (ImageView)this.findViewById(R.id.top2);
        topImage3 = (ImageView)this.findViewById(R.id.top3);
        topImage4 = (ImageView)this.findViewById(R.id.top4);
        topImage5 = (ImageView)this.findViewById(R.id.top5);
        topImage6 = (ImageView)this.findViewById(R.id.top6);
        bottomImage1 = (ImageView)this.findViewById(R.id.bom1);
        bottomImage2 = (ImageView)this.findViewById(R.id.bom2);
        bottomImage3 = (ImageView)this.findViewById(R.id.bom3);
        bottomImage4 = (ImageView)this.findViewById(R.id.bom4);
        bottomImage5 = (ImageView)this.findViewById(R.id.bom5);
        bottomImage6 = (ImageView)this.findViewById(R.id.bom6);
        bottomImage7 = (ImageView)this.findViewById(R.id.bom7);

        listenLayout = (RelativeLayout)this.findViewById(R.id.listen_rl);
        flyImage = (ImageView)this.findViewById(R.id.fly);
        getPrizeButton = (Button)this.findViewById(R.id.btn_get_prize);
        displayOptions = ImageOptions.createDisplayOptions();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        setTitleCode(ListenPrizeActivity2.this,3,"");
        // A null result is allowed here and is checked later wherever the result is used.
        shakeResult = (ShakeResult) getIntent().getSerializableExtra("ShakeResult");

        homeInfo=getSettings().getHomeInfo();//获取最新的home信息
        Logger.error(tag," addName = " + adName);
        // Defaults to "" when the home info has no ad name, so the dialog text never shows "null".
        adName = homeInfo.getAdName();
        if(homeInfo.getAdName() == null){
            adName = "";
        }

        //设置扫一扫界面是什么动画

        animationNum = getIntent().getStringExtra("AnimationNum");

       //  顶部logo
        if(animationNum.equals("1")){
            // Picks the logo art from animationNum: "1" gives yellow and anything else gives
            // green.
            topLogo.setBackgroundResource(R.drawable.xyyellow);
        }else {
            topLogo.setBackgroundResource(R.drawable.xygreen);
        }
        getPrizeButton.setOnClickListener(this);

    }

    /**
     * 中奖时显示的对话框
     */
    private void showLuckyDialog(){
        DialogFactory dialogFactory = new DialogFactory();

        // The coin amount is read from shakeResult. It is only reached through showPrizeDialog for
        // types 6 and 7, so the result is non-null there.
        dialogFactory.showShakeTicketDialog(ListenPrizeActivity2.this, getString(R.string.Dialog_Lucky), "恭喜您获得由" + adName + ""
                , shakeResult.getCoin() + "",
                getString(R.string.Title_In_Mango_Fan), getString(R.string.Button_Go_Back),
                new ListenPrizeActivity2DialogListener(this));
    }

    @Override
    protected Class getResponseClass() {
        // BaseLoadingActivity parses the response into this class and sends the request by POST.
        return ShakeResultResponse.class;
    }

    @Override
    protected String getRequestMethod() {
        return "post";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ib_menu_left:
                onBackPressed();
                break;
            case R.id.ib_menu_right://启动券夹页面
                Intent intent = new Intent(ListenPrizeActivity2.this,TraeasureActivity.class);
                intent.putExtra("pageId", "232");
                startActivity(intent);
                break;
            case R.id.btn_get_prize:{
                // First tap: starts the exit animation and switches the button and background to
                // the revealed art, matching the yellow or green variant.
                if(!prizeRevealed){
                    playExitAnimation();
                    getPrizeButton.setBackgroundResource (R.drawable.xling);
                    if(animationNum.equals("1")){
                        bgImage.setBackgroundResource (R.drawable.bgyellow);//背景
                    }else{
                        bgImage.setBackgroundResource (R.drawable.bggreen);
                    }

                    prizeRevealed = true;
                }
                else if(prizeRevealed && shakeResult != null){
                    showPrizeDialog(shakeResult);
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews. bindViews must run before initData, which sets
        // the logo background and the button listener.
        setContentView(R.layout.activity_listen_prize2);
        bindViews();
        initData();
        init();
        /**
         * 用于计算边距的图片
         */
        Drawable d = this.getResources().getDrawable(R.drawable.xbm1);
        // Two drawables are loaded only to measure them. d's width sets bottomImage1's negative
        // left margin, and d2's height scales the button's bottom margin.
        Drawable d2 = this.getResources().getDrawable(R.drawable.xybc0);
        screenWidth = CommonUtils.getScreenWidth(ListenPrizeActivity2.this);
        screenHeight = CommonUtils.getScreenHeight(ListenPrizeActivity2.this);

        // Uses integer division: a 720 px wide screen gives spaceSize 36. topImage1 then gets
        // margins left -72 and top -36, and bottomImage3 gets a left margin of 720*5/20 = 180.
        int spaceSize = 1*screenWidth/20;
        ((RelativeLayout.LayoutParams)topImage1.getLayoutParams()).setMargins(-spaceSize*2, -spaceSize, 0, 0);
        ((RelativeLayout.LayoutParams)topImage2.getLayoutParams()).setMargins(spaceSize*2, -spaceSize, 0, 0);
        ((RelativeLayout.LayoutParams)topImage3.getLayoutParams()).setMargins(spaceSize*4, 0, 0, 0);
        ((RelativeLayout.LayoutParams)topImage4.getLayoutParams()).setMargins(spaceSize*5, spaceSize*-2, 0, 0);
        ((RelativeLayout.LayoutParams)topImage5.getLayoutParams()).setMargins(spaceSize*3, spaceSize*5, 0, 0);
        ((RelativeLayout.LayoutParams)topImage6.getLayoutParams()).setMargins(spaceSize*2, spaceSize*5, 0, 0);

        ((RelativeLayout.LayoutParams)bottomImage1.getLayoutParams()).setMargins(-d.getIntrinsicWidth()/2, 0, 0, 0);
        ((RelativeLayout.LayoutParams)bottomImage2.getLayoutParams()).setMargins(0, 0, 0, 0);
        ((RelativeLayout.LayoutParams)bottomImage3.getLayoutParams()).setMargins(screenWidth*5/20, 0, 0, 0);
        ((RelativeLayout.LayoutParams)bottomImage4.getLayoutParams()).setMargins(screenWidth*6/20, 0, 0, 0);
        ((RelativeLayout.LayoutParams)bottomImage5.getLayoutParams()).setMargins(screenWidth*12/20, 0, 0, 0);
        ((RelativeLayout.LayoutParams)bottomImage6.getLayoutParams()).setMargins(screenWidth*15/20, 0, 0, 0);
        ((RelativeLayout.LayoutParams)bottomImage7.getLayoutParams()).setMargins(screenWidth*17/20, 0, 0, 0);


        ((RelativeLayout.LayoutParams)getPrizeButton.getLayoutParams()).setMargins(0, 0,0, d2.getIntrinsicHeight ()*100/640);


        // The handler and the timer task below both receive this activity, so they can reach its
        // package-visible fields.
        handler = new ListenPrizeActivity2BounceHandler(this);

        /**
         * 泡泡的动画
         */
        flyAnimation = (AnimationDrawable) flyImage.getBackground ();
        // flyImage's background must be an AnimationDrawable, otherwise the cast throws.
        flyAnimation.start ();
        /**
         * 粒子旋转动画
         */
        Animation myRotateAnim =AnimationUtils.loadAnimation(this,R.anim.tree_rotate);
        // One Animation instance is shared by all the particles that use it, so they rotate in
        // step. topImage6 and bottomImage7 are left out.
        topImage1.startAnimation(myRotateAnim);
        topImage2.startAnimation(myRotateAnim);
        topImage3.startAnimation(myRotateAnim);
        topImage4.startAnimation(myRotateAnim);
        topImage5.startAnimation(myRotateAnim);
        bottomImage1.startAnimation(myRotateAnim);
        bottomImage2.startAnimation(myRotateAnim);
        bottomImage3.startAnimation(myRotateAnim);
        bottomImage4.startAnimation(myRotateAnim);
        bottomImage5.startAnimation(myRotateAnim);
        bottomImage6.startAnimation(myRotateAnim);


        /**
         * 开启粒子滚动的线程
         */
        timer = new Timer();
        TimerTask timerTask = new ListenPrizeActivity2BounceTask(this);

        // Runs at once and then every 500 ms on the Timer's own thread until onDestroy cancels it.
        timer.schedule(timerTask, 0,500);


        homeInfo=getSettings().getHomeInfo();//获取最新的home信息
        listenLayout.setVisibility(View.VISIBLE);
    }

    void playExitAnimation(){
        // Guard so that repeated calls start the exit animation only once.
        if(animationStarted){
            return;
        }else{
            animationStarted = true;
        }

        // Moves the bottom particles 1000 px down over one second. The left animation moves the
        // top particles 1000 px left and 1000 px up.
        TranslateAnimation downAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f,  1000.0f);
        downAnimation.setRepeatCount( 0);
        downAnimation.setDuration( 1000);

        TranslateAnimation leftAnimation = new TranslateAnimation(0.0f, -1000.0f, 0.0f,  -1000.0f);
        leftAnimation.setRepeatCount( 0);
        leftAnimation.setDuration( 1000);

        topImage1.setAnimation(leftAnimation);
        topImage2.setAnimation(leftAnimation);
        topImage3.setAnimation(leftAnimation);
        topImage4.setAnimation(leftAnimation);
        topImage5.setAnimation(leftAnimation);
        topImage6.setAnimation(leftAnimation);

        bottomImage1.setAnimation(downAnimation);
        bottomImage2.setAnimation(downAnimation);
        bottomImage3.setAnimation(downAnimation);
        bottomImage4.setAnimation(downAnimation);
        bottomImage5.setAnimation(downAnimation);
        bottomImage6.setAnimation(downAnimation);
        bottomImage7.setAnimation(downAnimation);

        leftAnimation.start();
        // The listener is attached to leftAnimation only, and it receives this activity.
        leftAnimation.setAnimationListener(new ListenPrizeActivity2HideAnimListener(this));
    }

    boolean animationStarted = false;
    private Timer timer;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 500 ms task. The timer is always created in onCreate, so it is non-null here.
        timer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports page end with the prize id and type when a result exists, and empty strings
        // otherwise.
        StatisticsFacade.onPageEnd(tag, "", "", shakeResult != null ? getPrizeId(shakeResult) : "", shakeResult != null ? shakeResult.getType()+"" : "");

    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(tag);
    }
}
