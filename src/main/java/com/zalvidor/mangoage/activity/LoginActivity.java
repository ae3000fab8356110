/*
 * Login screen with an auto-paging ViewPager carousel and buttons for WeChat, QQ, Sina,
 * registration and mobile login. onResume jumps the pager to a corrected page and starts a Timer
 * that fires every 2 s, and onPause cancels that Timer, so paging only runs while the screen is
 * visible. The three platform buttons call the inherited loginWithPlatform. Once authorisation
 * succeeds, onAuthHook opens MainActivityNew2 and closes this screen. onCreate also stores the
 * instance in a static field and starts TimeCountDownService.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.service.saohuo.TimeCountDownService;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.view.LoginPagerAdapter;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 登陆页面，包括登陆、注册、各种第三方登陆
 */
public class LoginActivity extends BaseOAuthActivity implements View.OnClickListener {
	    LoginPagerAdapter pagerAdapter;
	    ViewPager viewPager;
	    Timer timer;
	    TimerTask timerTask;
	    boolean scrolling;
	    private LinearLayout wechatLayout,qqLayout,sinaLayout;
	    private TextView registerButton,loginButton;
	    private String defaultTag = "devname";

	/**
	 * Not filled or read in the code shown here.
	 */
	private ArrayList<ImageView> dotImages = new ArrayList<>();;

	private RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(ViewPager.LayoutParams.FILL_PARENT, ViewPager.LayoutParams.FILL_PARENT);

	    /**
	     * Starts at page 1. requestWeiboUserInfo wraps 0 to 3 and 4 to 1.
	     */
	    int currentPage = 1;
	    Handler handler = new LoginHandler(this);

	    /**
	     * 开启自动翻页的定时器
	     */
	    final void requestQqUserInfo() {
		    // A cancelled Timer cannot be reused, so each resume builds a new Timer and task. The
		    // first tick comes after 2 s and then every 2 s.
		    scrolling = true;
		    timer = new Timer();
		    timerTask = new LoginCountdownTask(this);
		    timer.schedule(timerTask, 2000,2000);
	    }

	    /**
	     * 循环翻页时校正当前页并跳转
	     */
	    final void requestWeiboUserInfo() {
	        // Wraps the page index: 0 becomes 3 and 4 becomes 1. setCurrentItem is called with
	        // false, so the jump happens without a scroll animation.
	        if(currentPage == 0){
	            currentPage = 3;
	        }else if(currentPage == 4){
	            currentPage = 1;
	        }
		    viewPager.setCurrentItem(currentPage, false);
	    }

	    /**
	     * 停止自动翻页的定时器
	     */
	    final void requestWeixinToken() {
		    scrolling = false;
		    // Called from onPause, which always follows the onResume that created the timer, so
		    // timer is non-null here.
		    timer.cancel();
	    }


		private void showOtherLoginDialog(){
			// Only starts TimeCountDownService; no dialog is shown.
			startCountDownService();
		}

	    private void startCountDownService() {
		    Intent intent = new Intent(this, TimeCountDownService.class);
		    startService(intent);
	    }

		/**
		 * 初始化界面元素
		 */
	    private void initViews() {
		    wechatLayout = (LinearLayout)this.findViewById(R.id.login_wechat);
		    qqLayout = (LinearLayout)this.findViewById(R.id.login_qq);
		    sinaLayout = (LinearLayout)this.findViewById(R.id.login_sina);

		    registerButton = (TextView)this.findViewById(R.id.btn_register);
		    loginButton = (TextView)this.findViewById(R.id.btn_login);

		    viewPager = (ViewPager)this.findViewById(R.id.viewpager);
		    pagerAdapter = new LoginPagerAdapter(getSupportFragmentManager());
		    viewPager.setAdapter(pagerAdapter);

		    wechatLayout.setOnClickListener(this);
		    qqLayout.setOnClickListener(this);
		    sinaLayout.setOnClickListener(this);
		    registerButton.setOnClickListener(this);
		    loginButton.setOnClickListener(this);

			// The listener receives this activity, so it can update the fields used for auto
			// paging.
			viewPager.setOnPageChangeListener(new LoginPageChangeListener(this));
	    }

	    private void loginWithWechat(){
		    loginWithPlatform("weixin");
	    }

	    private void loginWithQq2(){
		    loginWithPlatform("qq");
	    }

	    private void loginWithSina(){
		    loginWithPlatform("sina");
	    }

	    private void openRegister(){
		    Intent intent = new Intent();
		    intent.setClass(this, RegisterActivity.class);
		    startActivity(intent);
	    }

	    private void openMobileLogin(){
		    Intent intent = new Intent();
		    intent.setClass(this, MobileLoginActivity.class);
		    startActivity(intent);
	    }

	    @Override
	    protected void onAuthHook(){
		    ToastUtils.showShortToast(this, "");
		    Intent intent = new Intent();
		    intent.setClass(this, MainActivityNew2.class);
		    startActivity(intent);
		    finish();
	    }


		@Override
		public void onClick(View view){

			switch (view.getId()){
				case R.id.login_wechat:{
					loginWithWechat();
					break;
				}
				case R.id.login_qq:{
					loginWithQq2();
					break;
				}
				case R.id.login_sina:{
					loginWithSina();
					break;
				}
				case R.id.btn_register:{
					openRegister();
					break;
				}
				case R.id.btn_login:{
					openMobileLogin();
					break;
				}
			}
		}

		/**
		 * Set in onCreate and never cleared in the code shown here.
		 */
		public static LoginActivity instance = null;

		@Override
		protected void onCreate(Bundle savedInstanceState){
			super.onCreate(savedInstanceState);
	        // The layout must be set before initViews looks up its views.
	        setContentView(R.layout.activity_login_text);
			instance = this;
			initViews();
			showOtherLoginDialog();
			StatisticsFacade.init(this);
		}

	    @Override
	    public void onPause() {
	        super.onPause();
	        StatisticsFacade.onPageEnd(LoginActivity.class.getSimpleName(), "", "", "", "");
	        // Stops auto paging while the screen is not visible.
	        requestWeixinToken();
	    }

	    @Override
	    public void onResume() {
	        super.onResume();
		    // Corrects the page before starting the timer, so paging resumes from a valid page.
		    requestWeiboUserInfo();
		    requestQqUserInfo();
	        StatisticsFacade.onPageStart(LoginActivity.class.getSimpleName());
	    }

}
