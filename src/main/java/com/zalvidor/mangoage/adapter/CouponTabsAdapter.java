/*
 * Supplies the pages of a five-tab pager. titles gives each tab's label, and its length sets the
 * page count. getItem builds the fragment for a position and passes it the matching typeIds entry.
 * Because getItemPosition returns POSITION_NONE, a call to notifyDataSetChanged makes the pager
 * treat every current page as no longer present.
 */
package com.zalvidor.mangoage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.gift.GiftExpiredFragment;
import com.zalvidor.mangoage.gift.GiftListFragment;
import com.zalvidor.mangoage.gift.GiftListFragment2;
import com.zalvidor.mangoage.gift.GiftListFragment3;
import com.zalvidor.mangoage.gift.GiftUsableFragment;

public class CouponTabsAdapter extends FragmentPagerAdapter {
    private final String tag = "TabsPagerAdapter";
    private String[] titles;
    private String[] typeIds;

    public CouponTabsAdapter(FragmentActivity activity, FragmentManager fm) {
        super(fm);
        // The two arrays are parallel: index i of titles and of typeIds describe the same tab, so
        // they must keep the same length and order.
        titles = new String[] { "未使用", "赠送中", "已使用", "已过期", "已赠送" };
        typeIds = new String[] { "1", "2", "3", "4", "5" };
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws ArrayIndexOutOfBoundsException for a position outside 0 to 4.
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

        // Each position maps to its own fragment class. A position outside 0 to 4 matches no
        // branch and returns null, and typeIds is only read inside a matching branch.
        BaseListFragment fragment = null;
        if (position == 0) {
            fragment = GiftListFragment.newInstance(typeIds[position]);
        } else if (position == 1) {
            fragment = GiftUsableFragment
                    .newInstance(typeIds[position]);
        } else if (position == 2) {
            fragment = GiftListFragment3
                    .newInstance(typeIds[position]);
        } else if (position == 3) {
            fragment = GiftExpiredFragment.newInstance(typeIds[position]);
        } else if (position == 4) {
            fragment = GiftListFragment2.newInstance(typeIds[position]);
        }
        return fragment;
    }
}
