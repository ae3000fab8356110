/*
 * Hosts one child fragment chosen by the shopping status read from the application's data manager.
 * OFF, CLOSE or missing home info show the off child, PRE shows the pre child, and ON or VCR show
 * the on child. refreshShoppingStatus re-reads the status and swaps the child; it runs in
 * initData, on resume and when the fragment is shown again. The MotionDetector in countDownTimer
 * is started for ON and stopped for each other status it shows, on pause and on hide. It is
 * released in onDestroy.
 */
package com.zalvidor.mangoage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.app.BooleanCallback;
import com.zalvidor.mangoage.service.saohuo.SaohuoBroadcastManager;
import com.zalvidor.mangoage.service.saohuo.TimeCountDownService;
import com.zalvidor.mangoage.service.saohuo.ShoppingStatus;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.MotionDetector;
import com.zalvidor.mangoage.view.TabWidgetAD;

import java.util.List;

public class ShoppingSpreeFragment extends BaseFragment {

	/**
	 * Entries 0, 1 and 2 tag the off, pre and on children in the child fragment manager.
	 */
	private static final String[] TAB_TAGS = {"","",""};
	private View rootView;
	private FrameLayout contentLayout;
	private TabWidgetAD bannerAd;
	/**
	 * Created lazily by startTimer with 500L as its second argument. It is handed to the on child
	 * through setShakeDetector.
	 */
	private MotionDetector countDownTimer;
	private ShoppingStatus shoppingStatus;

	private final String logTag = "ShoppingSpreeFragment";

	/**
	 * Reuses the child already registered under the tag, or creates one by reflection, which needs
	 * an accessible no-argument constructor. A creation failure is only printed and leaves
	 * fragment null.
	 */
	private void showFragment(FragmentManager fragmentManager,
			Class<? extends Fragment> fragmentClass, String tag) {
		Fragment fragment = fragmentManager.findFragmentByTag(tag);
		boolean isChange = false;

		if (fragment == null) {
			isChange = false;
			try {
				fragment = fragmentClass.newInstance();
			} catch (java.lang.InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}

		} else {
			isChange = true;
		}

		// The detector is passed to an on child only while that child's isListenShown returns
		// false.
		if (fragment instanceof ShoppingOnFragment) {
			if (!((ShoppingOnFragment)fragment).isListenShown()) {
				((ShoppingOnFragment)fragment).setShakeDetector(countDownTimer);			
			}
		}

		{
			// A child that is already added is left alone, so refreshing with an unchanged status
			// does nothing visible. Otherwise the content frame's current child is replaced, with
			// a fade.
			if (!fragment.isAdded()) {
				FragmentTransaction fragmentTransaction = fragmentManager
						.beginTransaction();
				fragmentTransaction.setCustomAnimations(
						android.R.anim.fade_in, android.R.anim.fade_out,
						android.R.anim.fade_in, android.R.anim.fade_out);

				// a fragment found by its tag is put back without a tag; a new one gets the tag
				if (isChange) {
					fragmentTransaction.replace(R.id.shoppingspree_cotentlayout,
							fragment);
				} else {
					fragmentTransaction.replace(R.id.shoppingspree_cotentlayout,
							fragment, tag);
				}
				// Allows the swap after state has been saved, for example from onHiddenChanged, at
				// the cost that the change may be lost if the state is restored.
				fragmentTransaction.commitAllowingStateLoss();
			}
		}
	}

	private void showVcrFragment(ShoppingStatus status) {
		if (countDownTimer != null) {
			// VCR reuses the on child and its tag but stops the detector first, unlike
			// showOnFragment.
			countDownTimer.stop();
		}
		showFragment(getChildFragmentManager(), ShoppingOnFragment.class,
				TAB_TAGS[2]);
	}
	private void startTimer() {
		// Created once and reused until onDestroy sets it back to null.
		if (countDownTimer == null) {
			countDownTimer = new MotionDetector(getActivity(), 500L);
		}
		countDownTimer.start();

	}
	private void showOnFragment(ShoppingStatus status) {
		startTimer();
		showFragment(getChildFragmentManager(), ShoppingOnFragment.class,
				TAB_TAGS[2]);
	}

	private void showOffFragment(ShoppingStatus status) {
		if (countDownTimer != null) {
			countDownTimer.stop();
		}
		showFragment(getChildFragmentManager(), ShoppingOffFragment.class,
				TAB_TAGS[0]);

	}

	private void showPreFragment(ShoppingStatus status) {
		if (countDownTimer != null) {
			countDownTimer.stop();
		}
		showFragment(getChildFragmentManager(), ShoppingPreFragment.class,
				TAB_TAGS[1]);
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		// Inflated with no parent. Title bar mode 2 hides both side menus.
		this.rootView = inflater.inflate(R.layout.fragment_shoppingspree, null);
		bannerAd = (TabWidgetAD) rootView.findViewById(R.id.banner_layout_ad);
		setupTitleBar(rootView, 2, "");
		contentLayout = (FrameLayout) rootView.findViewById(R.id.shoppingspree_cotentlayout);

		return rootView;
	}

	public void refreshShoppingStatus() {
		// Kept in the field so onHiddenChanged can report a page end for a known status.
		shoppingStatus = MangoApplication.getInstance().getDataManager().shoppingStatus.read();
		// Missing home info shows the off child whatever the status is. For example, status PRE
		// with home info present stops the detector and shows ShoppingPreFragment under
		// TAB_TAGS[1].
		if (MangoApplication.getInstance().getDataManager().getHomeInfo()== null) {
			showOffFragment(shoppingStatus);
		}else {
			Logger.error("zhangl", "updateShoppingStatus--"+shoppingStatus);
			if (shoppingStatus == ShoppingStatus.OFF||
					shoppingStatus == ShoppingStatus.CLOSE) {
				showOffFragment(shoppingStatus);
			}else if (shoppingStatus == ShoppingStatus.PRE) {
				showPreFragment(shoppingStatus);
			}else if (shoppingStatus == ShoppingStatus.ON) {
				showOnFragment(shoppingStatus);
			}else if (shoppingStatus == ShoppingStatus.VCR) {
				// A status outside these five values changes nothing: the current child and the
				// detector stay as they are.
				showVcrFragment(shoppingStatus);
			}
		}
	}


	@Override
	protected void onLayoutReady() {
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Logger.debug("sherry", "~~~~~~~~~~~~ShoppingSpreeFragment--onActivityCreated ");
		// The detector is started before the status check, and any child other than the on one
		// stops it again.
		startTimer();
		refreshShoppingStatus();
		Logger.error("zhangl", "mCurrentShoppingStatus--->"+shoppingStatus);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (countDownTimer != null) {
			countDownTimer.stop();
			countDownTimer = null;
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Each child implementing BooleanCallback receives the new hidden flag before the detector
		// and page tracking change.
		List<Fragment> fragments = getChildFragmentManager().getFragments();
		if(fragments != null){
			Logger.error("ShoppingSpreeFragment", "fragments---> "+fragments.size());
			for(int i=0; i<fragments.size();i++){
				Fragment childFragment  = fragments.get(i);
				if(childFragment instanceof BooleanCallback)
					((BooleanCallback)childFragment).onResult(hidden);
			}
		}
		if (hidden) {
			if (countDownTimer != null) {
				countDownTimer.stop();
			}
			// A page end is reported only when the stored status is one of the five known values.
			if(shoppingStatus == ShoppingStatus.OFF||
					shoppingStatus == ShoppingStatus.CLOSE) {
				StatisticsFacade.onPageEnd(
						ShoppingPreFragment.class.getSimpleName(), "", "", "", "");
			}else if (shoppingStatus == ShoppingStatus.PRE) {
				StatisticsFacade.onPageEnd(
						ShoppingPreFragment.class.getSimpleName(), "", "", "", "");
			}else if (shoppingStatus == ShoppingStatus.ON
					||shoppingStatus == ShoppingStatus.VCR) {
				StatisticsFacade.onPageEnd(
						ShoppingPreFragment.class.getSimpleName(), "", "", "", "");
			}
		}else {
			// On show, a home info refresh is requested, the detector is restarted and the status
			// re-read. If home info is still missing, TimeCountDownService is started through the
			// application context.
			SaohuoBroadcastManager.refreshHomeInfo(getActivity());
			startTimer();
			StatisticsFacade
			.onPageStart(ShoppingPreFragment.class.getSimpleName());
			refreshShoppingStatus();
			if (MangoApplication.getInstance().getDataManager().getHomeInfo()== null) {
				Intent intent = new Intent(getActivity(), TimeCountDownService.class);
				getActivity().getApplicationContext().startService(intent);
				showOffFragment(shoppingStatus);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stopped but not released, so onResume can start the same instance again.
		if (countDownTimer != null) {
			countDownTimer.stop();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarted before refreshShoppingStatus, which stops it again for OFF, CLOSE, PRE, VCR or
		// missing home info.
		if (countDownTimer != null) {
			countDownTimer.start();
		}
		refreshShoppingStatus();
		Logger.error("zhangl", "ShoppingSpreeFragment onResume--->"+shoppingStatus);
	}

}
