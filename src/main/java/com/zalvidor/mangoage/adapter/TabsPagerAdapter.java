/*
 * Supplies two tabs. Position 0 builds a ReleaseListFragment and position 1 an
 * AuctionJoinFragment, each created with the tab type at the same index, and page titles come from
 * the titles array at that index. getCount follows titles, so titles and tabTypes must stay the
 * same length.
 */
package com.zalvidor.mangoage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.gift.AuctionJoinFragment;
import com.zalvidor.mangoage.gift.ReleaseListFragment;

public class TabsPagerAdapter extends FragmentPagerAdapter {
	
	private final String tag = "TabsPagerAdapter";
	private String[] titles = { "我的发布", "我的参与" };
	private String[] tabTypes = { "1", "2" };


	public TabsPagerAdapter(FragmentActivity context, FragmentManager fm) {
		super(fm);
	}

	public void refresh() {
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		super.destroyItem(container, position, object);
	}

	@Override
	public int getCount() {
		return titles.length;
	}
	

	@Override
	public Fragment getItem(int position) {
		BaseListFragment fragment = null;
			// getCount limits positions to 0 and 1; any other position leaves the fragment null.
			if (position == 0) {
				fragment = ReleaseListFragment.newInstance(tabTypes[position]);
			} else if (position == 1) {
				fragment = AuctionJoinFragment.newInstance(tabTypes[position]);
			}
		return fragment;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE marks every existing page as changed, so after notifyDataSetChanged the
		// pager removes and re-adds every page.
		return POSITION_NONE;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}

}
