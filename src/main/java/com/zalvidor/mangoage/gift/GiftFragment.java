/*
 * Gift screen that hosts a ViewPager of tabs supplied by CouponTabsAdapter, linked to a
 * PagerSlidingTabStrip, under a title bar. When the stored user's phone is null or empty, creating
 * the view also starts BindPhoneUpDataActivity. The data hooks inherited from BaseDataFragment
 * return null and load nothing. The fragment itself wires the tabs and reports page start and end
 * to StatisticsFacade on resume, pause and visibility changes.
 */
package com.zalvidor.mangoage.gift;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BindPhoneUpDataActivity;
import com.zalvidor.mangoage.adapter.CouponTabsAdapter;
import com.zalvidor.mangoage.fragment.BaseDataFragment;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.view.PagerSlidingTabStrip;

import java.util.Map;

public class GiftFragment extends BaseDataFragment {

	private CouponTabsAdapter pagerAdapter;
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;

	private String pageName = "";

	private void initTitle(View layout) {
		setupTitleBar(layout, 1, getString(R.string.Title_Gift));
		if (MangoApplication.getInstance().getDataManager().getUser().getPhone() == null || MangoApplication.getInstance().getDataManager().getUser().getPhone().equals("")) {

			Intent intent = new Intent(context, BindPhoneUpDataActivity.class);
			startActivity(intent);
		}
	}

	private void initTabs(View layout) {
		tabStrip = (PagerSlidingTabStrip) layout.findViewById(R.id.indicator);
		viewPager = (ViewPager) layout.findViewById(R.id.pager);
		// The child fragment manager is used because the tab pages are fragments nested inside
		// this one.
		pagerAdapter = new CouponTabsAdapter(getActivity(), getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
	}

	private void initExtra() {

	}

	@Override
	protected Map getParams() {
		return null;
	}

	@Override
	protected String getUrl() {
		return null;
	}

	@Override
	protected Class getResponseClass() {
		return null;
	}

	@Override
	protected void onLayoutReady() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.activity_mango_gift, null);
		// The tabs are set up before the phone check, so the pager exists even when the bind-phone
		// screen opens on top of it.
		initTabs(layout);
		initTitle(layout);
		initExtra();
		// Makes sure the ApiClient singleton exists for this context; the returned instance is not
		// kept.
		ApiClient.getInstance(context);
		return layout;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			// Page end is reported both when hidden and on pause, and page start both when shown
			// and on resume, so the same visit can be ended by either path.
			StatisticsFacade.onPageEnd(pageName, "", "", "", "");
		} else {

			StatisticsFacade.onPageStart(pageName);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsFacade.onPageEnd(pageName, "", "", "", "");
	}

	@Override
	public void onResume() {
		super.onResume();

		// Notifying on every resume makes the pager query the adapter's pages again.
		pagerAdapter.notifyDataSetChanged();
		StatisticsFacade.onPageStart(pageName);

	}
}
