/*
 * Supplies the three pages of a tabbed auction pager, each an AuctionListFragment built from an id
 * string, with titles taken from a parallel array. Fragments are cached by position in a map.
 * getItem returns the cached fragment or creates and stores one, and destroyItem drops the entry
 * after the superclass has destroyed the page.
 */
package com.zalvidor.mangoage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.zalvidor.mangoage.fragment.AuctionListFragment;

import java.util.HashMap;
import java.util.Map;

public class ProductTabsAdapter extends FragmentStatePagerAdapter {

    private final String tag = "TabsPagerAdapter";
    private String[] titles;
    private String[] ids;
    private Map<Integer, Fragment> fragments;

    public ProductTabsAdapter(FragmentActivity activity, FragmentManager fm) {
        super(fm);
        fragments = new HashMap<Integer, Fragment>();
        titles = new String[] {
            "最热", "最新", "即将结束"
        };
        // ids[i] pairs with titles[i], so page 0 gets id "1" and page 2 gets "3". getCount reads
        // only titles, so both arrays must keep the same length.
        ids = new String[] {
            "1", "2", "3"
        };
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // With the entry removed, a page that comes back into range gets a new fragment from
        // getItem instead of the destroyed one.
        fragments.remove(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Reuse a cached fragment for this page if one exists
        Fragment frag = getFragment(position);
        if (frag == null) {
            frag = AuctionListFragment.newInstance(ids[position]);
            fragments.put(position, frag);
        }
        return frag;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged, so it destroys and recreates all of them.
        return PagerAdapter.POSITION_NONE;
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
