/*
 * Supplies the three pages of a coin-record pager. titles sets the labels and the page count, and
 * getItem creates the fragment for a position, passing the typeIds entry at the same index.
 * Returning POSITION_NONE from getItemPosition makes notifyDataSetChanged treat every current page
 * as gone.
 */
package com.zalvidor.mangoage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.gift.MangoCoinAllListFragment;
import com.zalvidor.mangoage.gift.MangoCoinTypeOneListFragment;
import com.zalvidor.mangoage.gift.MangoCoinTypeTwoListFragment;

public class RecordTabsAdapter extends FragmentPagerAdapter {
    private final String tag = "TabsPagerAdapter";
    private String[] titles;
    private String[] typeIds;

    public RecordTabsAdapter(FragmentActivity activity, FragmentManager fm) {
        super(fm);
        titles = new String[] { "全部记录", "收入记录", "支出记录" };
        // Parallel to titles: index i of each array describes the same tab, so both arrays must
        // change together.
        typeIds = new String[] { "1", "2", "3" };
    }

    public void refresh() {

    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return super.instantiateItem(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 2 each map to their own fragment class. Any other position returns null,
        // and typeIds is read only inside a matching branch, so no index error arises here.
        BaseListFragment fragment = null;
        if (position == 0) {
            fragment = MangoCoinAllListFragment.newInstance(typeIds[position]);
        } else if (position == 1) {
            fragment = MangoCoinTypeOneListFragment
                    .newInstance(typeIds[position]);
        } else if (position == 2) {
            fragment = MangoCoinTypeTwoListFragment
                    .newInstance(typeIds[position]);
        }
        return fragment;
    }
}
