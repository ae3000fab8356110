/*
 * Runs a five-tab bottom bar in which each tab shows one fragment inside R.id.layout_contain. Each
 * fragment is created the first time its tab is chosen. Switching tabs hides the old fragment and
 * adds or shows the new one, so fragments are kept rather than replaced. selectTab is the shared
 * entry point: it clears the styling of all tabs, lets getTabFragment highlight and return the
 * chosen fragment, then switchFragment commits the transaction. Tab 2 holds the
 * ShoppingSpreeFragment, which updateShoppingStatus refreshes. A SaohuoBroadcastManager receiver
 * is registered in onResume and unregistered in onPause, and onCreate sets up views and resources
 * before the first selectTab(2).
 */
package com.zalvidor.mangoage.activity.new2;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.fragment.BaseFragment;
import com.zalvidor.mangoage.fragment.ShoppingSpreeFragment;
import com.zalvidor.mangoage.gift.ArrangeFragment;
import com.zalvidor.mangoage.gift.GiftFragment;
import com.zalvidor.mangoage.gift.MangoFanFragment;
import com.zalvidor.mangoage.gift.PersonalFragment;
import com.zalvidor.mangoage.service.saohuo.SaohuoBroadcastManager;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.UserSession;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class MainActivityNew2 extends FragmentBaseActivity {

	private LinearLayout arrangeLayout;
	private LinearLayout workLayout ;
	private LinearLayout centerLayout ;
	/**
	 * Static reference assigned this activity in onCreate, so other code can reach the most
	 * recently created instance.
	 */
	public  static MainActivityNew2 activeInstance=null;
	private  RelativeLayout infoLayout;
	private  LinearLayout aboutLayout;
	FragmentManager fragmentManager ;
	private Resources resources;
	private Button umengCancelButton;
	private TextView arrangeText;
	private TextView workText;
	private TextView infoText;
	private TextView aboutText;
	private TextView centerText;
	private ImageView arrangeIcon;
	private ImageView workIcon;
	private ImageView infoIcon;
	private ImageView aboutIcon;
	private ImageView centerIcon;
	ImageView unreadDot;
	private FragmentManager supportFragmentManager;
	/**
	 * Index 0 to 4 of the selected tab; updateShoppingStatus acts only when it equals 2.
	 */
	int currentTab =0;
	/**
	 * Fragment tags indexed by tab number. switchFragment adds each fragment under its tag, which
	 * lets updateShoppingStatus find the shopping fragment with findFragmentByTag(tabTags[2]).
	 */
	private  static  final String [] tabTags = new String[] {
	    "tab1", "tab2", "tab3", "tab4" , "tab5" 
	};
	/**
	 * Cached tab fragments, null until their tab is first selected. Index 0 uses arrangeFragment
	 * and 1 uses workFragment. Index 2 stores infoFragment but highlights the center views, 3
	 * stores aboutFragment with the info views, and 4 stores centerFragment with the about views.
	 */
	private  ArrangeFragment arrangeFragment;
	private  MangoFanFragment workFragment;
	private ShoppingSpreeFragment infoFragment;
	private GiftFragment aboutFragment;
	private PersonalFragment centerFragment;
	/**
	 * The fragment now shown; switchFragment compares against it so reselecting the visible tab
	 * does nothing.
	 */
	private Fragment currentFragment ;
	/**
	 * Each of the five tab layouts gets its own listener object holding this activity; findViews
	 * must run first or the layouts are null.
	 */
	private void bindClickListeners() {
		arrangeLayout.setOnClickListener(new MainTabClickListener(this));
		workLayout.setOnClickListener(new MainTab1ClickListener(this));
		centerLayout.setOnClickListener(new MainTab2ClickListener(this));
		infoLayout.setOnClickListener(new MainTab3ClickListener(this));
		aboutLayout.setOnClickListener(new MainTab4ClickListener(this));		
	}
	// Highlights the tab at the given index and returns its fragment, creating it on first use
	private  Fragment getTabFragment(int index){
		BaseFragment  fragment = null;
		// Only the chosen tab is recolored here, so resetTabStyles must already have reset the
		// rest; an index outside 0 to 4 reaches default and returns null.
		switch (index) {
		case 0:
			arrangeIcon.setImageResource(R.drawable.mango2_tab_icon);
			arrangeText.setTextColor(resources.getColor(R.color.tab_red));
			if(arrangeFragment==null){
			arrangeFragment=new ArrangeFragment();
			fragment=arrangeFragment;
			}else{
				fragment=arrangeFragment;
			}
			
			break;
		case 1:
			workIcon.setImageResource(R.drawable.mango2_tab_icon1);
			workText.setTextColor(resources.getColor(R.color.tab_red));
			if(workFragment==null){
				workFragment=new MangoFanFragment();
				fragment=workFragment;
			}else{
				fragment=workFragment;
			}
			break;
		case 2:
			// The selected center icon is mango2_tab_icon2e while resetTabStyles sets
			// mango2_tab_icon2, the reverse of the "_e" suffix pattern the other tabs follow.
			centerIcon.setImageResource(R.drawable.mango2_tab_icon2e);
			centerText.setTextColor(resources.getColor(R.color.tab_red));	
			if(infoFragment==null){
				infoFragment= new ShoppingSpreeFragment();
				fragment=infoFragment;
			}else{
				fragment=infoFragment;
			}
			break;
		case 3:
			infoIcon.setImageResource(R.drawable.mango2_tab_icon3);
			infoText.setTextColor(resources.getColor(R.color.tab_red));
			if(aboutFragment==null){
				aboutFragment=new GiftFragment();
				fragment=aboutFragment;
			}else{
				fragment=aboutFragment;
			}
			break;
		case 4:
			aboutIcon.setImageResource(R.drawable.mango2_tab_icon4);
			aboutText.setTextColor(resources.getColor(R.color.tab_red));
			if(centerFragment==null){
				centerFragment= new PersonalFragment();
				fragment=centerFragment;
			}else{
				fragment=centerFragment;
			}
			break;
		default:
			break;
		}
		return fragment;
		
	}
	
	/**
	 * Caches every tab view used by the styling methods; infoLayout is a RelativeLayout unlike the
	 * other four, and unreadDot is toggled in onResume.
	 */
	private void findViews() {
		arrangeText = (TextView) findViewById(R.id.tv_arrange);
		aboutText = (TextView) findViewById(R.id.tv_about);
		infoText = (TextView) findViewById(R.id.tv_info);
		workText = (TextView) findViewById(R.id.tv_work);
		centerText = (TextView) findViewById(R.id.tv_center);
		aboutLayout = (LinearLayout) findViewById(R.id.ll_about);;
		arrangeLayout = (LinearLayout) findViewById(R.id.ll_arrange);;
		infoLayout = (RelativeLayout) findViewById(R.id.ll_info);;
		workLayout = (LinearLayout) findViewById(R.id.ll_work);
		centerLayout = (LinearLayout) findViewById(R.id.ll_center);;
		arrangeIcon = (ImageView) findViewById(R.id.iv_arrange);
		workIcon = (ImageView) findViewById(R.id.iv_work);
		infoIcon = (ImageView) findViewById(R.id.iv_info);;
		aboutIcon = (ImageView) findViewById(R.id.iv_about);
		centerIcon = (ImageView) findViewById(R.id.iv_center);
		unreadDot = (ImageView) findViewById(R.id.shape_unred_iv);
	}
	SaohuoBroadcastManager saohuoService;
	/**
	 * Runs in onCreate so that saohuoService exists before onResume registers its receiver; the
	 * watcher keeps a reference to this activity.
	 */
	private void initSaohuoService() {
		saohuoService = new SaohuoBroadcastManager(this);
		saohuoService.setStatusListener(new ShoppingStatusWatcher(this));
	}
	/**
	 * Acts only while tab 2 is current, so onResume with currentTab 0 does nothing. The fragment
	 * is fetched again by its tag before being refreshed, and the closing selectTab(2) reapplies
	 * the tab styling. When the visible fragment is already that one, switchFragment changes
	 * nothing.
	 */
	final void updateShoppingStatus() {
		Logger.error("devtag", "updateShoppingStatus");
		
		if(currentTab==2){			
			 infoFragment = (ShoppingSpreeFragment) supportFragmentManager.findFragmentByTag(tabTags[2]);
			 if(infoFragment !=null){
				 infoFragment.refreshShoppingStatus();
			 }
			selectTab(2);
		}
	}

	/**
	 * fromFragment is the value selectTab read from currentFragment before this call, so it is the
	 * fragment shown until now. commitAllowingStateLoss lets the transaction commit even after the
	 * activity state has been saved; the change may then not survive a restore.
	 */
	public  void switchFragment(Fragment fromFragment, Fragment toFragment,int index) {
		FragmentTransaction ft =
			    supportFragmentManager.beginTransaction();
			// Choosing the tab already shown skips the transaction entirely.
			if (currentFragment != toFragment) {
			    currentFragment = toFragment;
			    if (!toFragment.isAdded()) {    // 先判断是否被add过
			        
			        // A new fragment is added under its tab tag, hiding the previous one only if
			        // that one is attached; on the very first selection there is nothing to hide.
			        if (fromFragment!=null&& fromFragment.isAdded()){
			            ft.hide(fromFragment).add(R.id.layout_contain, toFragment,tabTags[index]).
			            commitAllowingStateLoss();
			        }else {
			            ft.add(R.id.layout_contain, toFragment,tabTags[index]).
			            commitAllowingStateLoss();
			        }
			    } else {
			        // An already added fragment is just shown again with the previous one hidden,
			        // keeping its views and state.
			        ft.hide(fromFragment).show(toFragment).
			        commitAllowingStateLoss();
			    }
			}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
	}

	@Override
	public void onBackPressed() {
		 // Back does not finish the activity here; it only opens a DialogFactory dialog whose
		 // buttons are handled by MainDialogListener.
		 DialogFactory  dialogFactory=	 new DialogFactory();
		 dialogFactory.showShakeTicketKtDialog(this,
					"", "确定要退出芒果扫货吗？","","", "", new MainDialogListener(this));				 
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be assigned before selectTab runs at the end of this method, since switchFragment
		// and updateShoppingStatus both use it.
		supportFragmentManager = getSupportFragmentManager();
		initSaohuoService();
		setContentView(R.layout.activity_main);
        
		activeInstance=this;
		// getTabFragment and resetTabStyles read this field, so it has to be set before the first
		// selectTab.
		resources = getResources();
		
		fragmentManager = getSupportFragmentManager();
		umengCancelButton = (Button) findViewById(R.id.umeng_update_id_cancel);	
		
		StatisticsFacade.init(this);
		// The update check runs only when the stored version status equals 1.
		if (UserSession.getVersionStatus() == 1)
			UmengUpdateAgent.update(MainActivityNew2.this);
		String registrationId =	 JPushInterface.getRegistrationID(this); 		
		System.out.println("获取JPush的registrationId:"+registrationId);
    	findViews();
    	
    	this.bindClickListeners();
    	 // The screen opens with the shopping tab, index 2, selected.
    	 selectTab(2);
    	
	}
	public  void selectTab(int tab){
		// Order matters: every tab is blackened before getTabFragment recolors the chosen one.
		// currentTab is stored before switching, so updateShoppingStatus sees the new index.
		resetTabStyles();
		currentTab=tab;
		supportFragmentManager.beginTransaction();
		
		this.switchFragment(currentFragment,getTabFragment(tab),tab);
	}
	/**
	 * Gives all five tabs their unselected look: black text, the head background color and each
	 * tab's idle icon.
	 */
	public void resetTabStyles() {
		arrangeText.setTextColor(getResources().getColor(R.color.black));
		workText.setTextColor(getResources().getColor(R.color.black));
		infoText.setTextColor(getResources().getColor(R.color.black));
		aboutText.setTextColor(getResources().getColor(R.color.black));	
		centerText.setTextColor(getResources().getColor(R.color.black));	
		arrangeLayout.setBackgroundColor(resources.getColor(R.color.head));
		workLayout.setBackgroundColor(resources.getColor(R.color.head));
		infoLayout.setBackgroundColor(resources.getColor(R.color.head));
		aboutLayout.setBackgroundColor(resources.getColor(R.color.head));
		centerLayout.setBackgroundColor(resources.getColor(R.color.head));
		arrangeIcon.setImageResource(R.drawable.mango2_tab_icon_e);
		workIcon.setImageResource(R.drawable.mango2_tab_icon1_e);
		centerIcon.setImageResource(R.drawable.mango2_tab_icon2);
		infoIcon.setImageResource(R.drawable.mango2_tab_icon3_e);
		aboutIcon.setImageResource(R.drawable.mango2_tab_icon4_e);
		
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
        
		// This action sets currentTab to 2 before refreshing, because updateShoppingStatus ignores
		// every other tab.
		if (intent != null && intent.getAction() != null
				&& intent.getAction().equals("action_intent_saohuo")) {
			currentTab = 2 ;
			updateShoppingStatus();
		

		} else if (intent != null && intent.getAction() != null
				&& intent.getAction().equals("")) {
			currentTab = 0 ;
			selectTab(0);
			
		}else if (intent != null && intent.getAction() != null
				&& intent.getAction().equals("")) {
			currentTab = 3 ;
			selectTab(3);
			

		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// 统计时长
		MobclickAgent.onPause(this);
		// Pairs with the registration in onResume, so the receiver is active only while the
		// activity is in the foreground.
		saohuoService.unregisterReceiver();

	}

	@Override
	public void onResume() {
		super.onResume();
		saohuoService.registerReceiver();
		MobclickAgent.onResume(this);
		// The shopping refresh runs each time the activity returns to the front; it takes effect
		// only when tab 2 is current.
		updateShoppingStatus();
		// The unread dot shows for any nonzero gift count, negatives included, and is GONE, taking
		// no space, at zero.
		if (UserSession.getGiftNum() != 0)
			unreadDot.setVisibility(View.VISIBLE);
		else
			unreadDot.setVisibility(View.GONE);
	}
}
