/*
 * Hosts a tab strip above a ViewPager whose pages come from ProductTabsAdapter. Once the layout is
 * ready, it binds the adapter, the pager and the strip in that order. initData does nothing here.
 */
package com.zalvidor.mangoage.gift;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.adapter.ProductTabsAdapter;
import com.zalvidor.mangoage.fragment.BaseFragment;
import com.zalvidor.mangoage.view.PagerSlidingTabStrip;

/**
 * 首页第一个标签：拍卖市场（最热、最新、即将结束）
 */
public class ArrangeFragment extends BaseFragment {

	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private ProductTabsAdapter pagerAdapter;

	@Override
	protected View createView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.fragment_arrange, null);
	}

	@Override
	protected void onLayoutReady() {
		tabStrip = (PagerSlidingTabStrip) contentView.findViewById(R.id.indicator);
		viewPager = (ViewPager) contentView.findViewById(R.id.pager);
		// The child fragment manager is passed because the adapter's pages live inside this
		// fragment rather than directly in the activity.
		pagerAdapter = new ProductTabsAdapter(getActivity(), getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
	}
}
