/*
 * Shows a gift screen with a plane, gift images and bubbles. bindViews sizes the root view and the
 * plane from the screen width and schedules a single task 100 ms later. loadData then reads the
 * ShakeResult extra and fills the request parameters from the current user and the home info.
 * Tapping the unflashed gift plays a one-shot frame animation, and 900 ms later a runnable built
 * with this activity is posted. Prize dialogs pick their text and art by result type, in the same
 * way as the other prize screen. Pause and resume report page timing with the prize id and type.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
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
import com.zalvidor.mangoage.util.PrizeDialog;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.util.UserSession;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

/*
 * 摇一摇中奖界面  扫一扫
 * 彩蛋
 */
public class ListenPrizeLYActivityd extends BaseLoadingActivity {

    int screenWidth,screenHeight;
    View rootView;
    private HomeInfo homeInfo;
    ImageView planeImage,giftImage1,giftImage2,bubbleImage1,bubbleImage2;
    ShakeResult shakeResult;
    private String adName;//品牌名
    private Map<String, Object> requestParams = new HashMap<String, Object>();

    /**
     * Shared singleton of the Universal Image Loader.
     */
    protected com.nostra13.universalimageloader.core.ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    private String resultKey = "requestResult";

    private User user = MangoApplication.getInstance().getCurrentUser();
    private boolean enabled = true;
    private String tag = ListenPrizeLYActivityd.class.getSimpleName();

    /**
     * Types 6 and 7 show the coin dialog. Any other non-null result shows PrizeDialog, using the
     * name and image from the shakeResult field; null shows a toast.
     */
    void showPrizeDialog(final ShakeResult prizeResult){
        if (prizeResult != null && (prizeResult.getType() == 6 || prizeResult.getType() == 7)) {
            showLuckyDialog();
        } else {

	        if (prizeResult != null) {

		        // Confirm finishes this screen. Cancel opens TraeasureActivity with pageId "232"
		        // and keeps this screen open.
		        PrizeDialog.show(this, "恭喜您获得由"+ adName+ "" + getPrizeName(shakeResult), getPrizeImageUrl(shakeResult), prizeResult.isMore(), new PrizeDialog.OnDialogAction() {

			        @Override
			        public void onConfirm(Dialog dialog) {
				        dialog.dismiss();
				        ListenPrizeLYActivityd.this.finish();
			        }

			        @Override
			        public void onCancel(Dialog dialog) {
				        dialog.dismiss();
				        Intent intent = new Intent(ListenPrizeLYActivityd.this,TraeasureActivity.class);//跳到券夹
				        intent.putExtra("pageId", "232");
				        startActivity(intent);
			        }
		        });

	        } else {

		        ToastUtils.showShortToast(this, "");

	        }


        }

    }

    /**
     * Types 1 and 2 read the J name, 3 and 4 the G name, and 5 the V name. Any other type returns
     * "".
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
     * Returns the coin amount as text for types 6 and 7, so a coin prize of 20 gives "20". It is
     * only used by onPause for statistics.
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
     * Types outside 1 to 5 return "", since coin prizes have no image here.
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

    private void loadData() {

	    setTitleCode(this, 3, "");
        // May be null. The dialog code and onPause check it before use.
        shakeResult = (ShakeResult) getIntent().getSerializableExtra("ShakeResult");
	    homeInfo = getSettings().getHomeInfo();//获取最新的home信息

	    // Falls back to "" so the congratulation text does not contain "null".
	    adName = homeInfo.getAdName();
	    if (homeInfo.getAdName() == null) {
		    adName = "";
	    }
	    // These entries go into the inner map that getRequestParams nests under "requestResult".
	    // The current user must be non-null at this point.
	    requestParams.put("uid", user.getId());
	    requestParams.put("", homeInfo.getSid());
	    requestParams.put("promid", homeInfo.getPromid());

    }

   //中奖
    private void showLuckyDialog(){
        DialogFactory  dialogFactory = new DialogFactory();

        // The coin count comes from shakeResult. This method is only reached for coin types with a
        // non-null result.
        dialogFactory.showShakeTicketDialog(ListenPrizeLYActivityd.this, getString(R.string.Dialog_Lucky),  "恭喜您获得由" + adName + ""
                , shakeResult.getCoin()+"",
                getString(R.string.Title_In_Mango_Fan)
                ,getString(R.string.Button_Go_Back),

                new ListenPrizeLYDialogListener(this));
    }

    @Override
    protected Class getResponseClass() {
        return ShakeResultResponse.class;
    }

    @Override
    protected String getRequestMethod() {
        return "post";
    }

    @Override
    protected Map getRequestParams() {

        Map<String, Object> params = new HashMap<String, Object>();
        // The inner map is stored by reference, so the functionId added next still reaches the
        // request.
        params.put(resultKey, requestParams);
        requestParams.put("functionId", "");

        return params;
    }

    @Override

    public void onError(String tag, VolleyError error) {
        super.onError(tag, error);

    }

    @Override

    public void onSuccess(String tag, Object result) {
        // Only the "coin" tag is handled. Status 1 stores the balance, while 10002 and 10003
        // finish all activities and then show singleDialog with "single" or "failure". Other
        // statuses are ignored.
        super.onSuccess(tag, result);
	    if (tag.equals("coin")) {//获取金币
		    CoinResponse coinResponse = (CoinResponse) result;
		    if (coinResponse.getStatus() == 1) {
			    UserSession.setMangob(coinResponse.getCoin().getCoin());
		    } else if (coinResponse.getStatus() == 10002) {
			    MangoApplication.getInstance().finishAllActivities();
			    singleDialog(ListenPrizeLYActivityd.this, "single");
		    } else if (coinResponse.getStatus() == 10003) {
			    MangoApplication.getInstance().finishAllActivities();
			    singleDialog(ListenPrizeLYActivityd.this, "failure");
		    }
	    }

    }

    void bindViews() {
        rootView = this.findViewById(R.id.view);//最大的背景
        planeImage = (ImageView)this.findViewById(R.id.imgplane);//飞机
        giftImage1 = (ImageView)this.findViewById(R.id.imggift1);//闪光的礼物
        giftImage2 = (ImageView)this.findViewById(R.id.imggift2);//未闪光的礼物
        // Passing this as a click listener compiles only because BaseLoadingActivity is a
        // View.OnClickListener. The clicks arrive in onClick below.
        giftImage2.setOnClickListener(this);
        bubbleImage1 = (ImageView)this.findViewById(R.id.imgb1);//气泡1
        bubbleImage2 = (ImageView)this.findViewById(R.id.imgb2);//气泡2



        /**
         * 计算图片的大小
         */
        screenWidth = CommonUtils.getScreenWidth(ListenPrizeLYActivityd.this);
        screenHeight = CommonUtils.getScreenHeight(ListenPrizeLYActivityd.this);


        // The root view's parent must use LinearLayout params for this cast. The width is forced
        // to the screen width.
        android.widget.LinearLayout.LayoutParams backgroundLayoutParam = (LinearLayout.LayoutParams) rootView.getLayoutParams();
        backgroundLayoutParam.width = screenWidth;
        rootView.setLayoutParams(backgroundLayoutParam);

        android.widget.LinearLayout.LayoutParams planeLayoutParam = (LinearLayout.LayoutParams) planeImage.getLayoutParams();
        // The plane is a square three quarters of the screen width. On a 720 px screen that is 540
        // by 540.
        planeLayoutParam.width = 3*screenWidth/4;
        planeLayoutParam.height = 3*screenWidth/4;
        planeImage.setLayoutParams(planeLayoutParam);



        int planeWidth = this.getResources().getDrawable(R.drawable.lyplane).getIntrinsicWidth();
        int planeHeight = this.getResources().getDrawable(R.drawable.lyplane).getIntrinsicHeight();
        int gift0Width = this.getResources().getDrawable(R.drawable.lyb1).getIntrinsicWidth();
        int gift1Width = this.getResources().getDrawable(R.drawable.lyb2).getIntrinsicWidth();


        // Runs once after 100 ms on the Timer thread. The timer field is already initialised at
        // declaration, so it exists when bindViews runs.
        timer.schedule(new ListenPrizeLYGrowTask(this), 100);

    }

    Timer timer = new Timer();

    /**
     * Created at field initialisation, on the thread that builds the activity.
     */
    Handler handler = new ListenPrizeLYShowHandler(this);

    @Override
    public void onClick(View v) {
	    // The base class handles the click first, then this switch handles the gift and menu
	    // buttons.
	    super.onClick(v);
	    switch (v.getId()) {
            case R.id.imggift2:
                giftImage2.setBackgroundResource(R.drawable.lygiftani);
                AnimationDrawable AnimationDrawableani=(AnimationDrawable)giftImage2.getBackground();
                // One-shot, so the flash plays once and stops on its last frame.
                AnimationDrawableani.setOneShot(true);
                AnimationDrawableani.start();
                // The 900 ms delay lets the flash play before the runnable runs. It is posted
                // through a new Handler on the main thread.
                new Handler().postDelayed(new ListenPrizeLYUpdateRunnable(ListenPrizeLYActivityd.this), 900);
                break;
            case R.id.ib_menu_left:
                finish();
                break;
            case R.id.ib_menu_right://启动券夹页面
                Intent intent = new Intent(ListenPrizeLYActivityd.this,TraeasureActivity.class);
                intent.putExtra("pageId", "232");
                startActivity(intent);
                break;
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_prize_ly);
        // bindViews runs before loadData, so the 100 ms task may start before shakeResult and the
        // request parameters are filled.
        bindViews();  //绑定View
        loadData();


    }

    @Override
    protected void onDestroy() {
	    super.onDestroy();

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
