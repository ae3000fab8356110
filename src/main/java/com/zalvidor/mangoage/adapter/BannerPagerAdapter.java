/*
 * Pages a fixed list of prebuilt views in a ViewPager. instantiateItem adds the view for a
 * position and attaches a BannerClickListener for that position, and destroyItem removes it again.
 * Each view is its own page key, so isViewFromObject compares by identity. The state saving,
 * restoring and update hooks do nothing.
 */
package com.zalvidor.mangoage.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

	private List<View> views;
	OnBannerClickListener listener;

	public BannerPagerAdapter(List<View> views, OnBannerClickListener l) {
		this.views = views;
		this.listener = l;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the pager shows no pages.
		if (views != null) {
			return views.size();
		}
		return 0;
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		((ViewPager) container).addView(views.get(position), 0);
		View root = views.get(position);
		root.setOnClickListener(new BannerClickListener(this, position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}
	

}
