/*
 * Supplies the two pages of a tabbed pager. titles gives the labels and the page count, and
 * getItem creates the fragment for a position with the matching typeIds entry. getItemPosition
 * returns POSITION_NONE, so notifyDataSetChanged makes the pager treat each current page as gone.
 */
package com.zalvidor.mangoage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.fragment.MessageListFragment;
import com.zalvidor.mangoage.fragment.MessageListFragment2;

public class MessageTabsAdapter extends FragmentPagerAdapter {
    private final String tag = "TabsPagerAdapter";
    private String[] titles;
    private String[] typeIds;

    public MessageTabsAdapter(FragmentActivity activity, FragmentManager fm) {
        super(fm);
        titles = new String[]{"消息", "公告"};
        // titles and typeIds are parallel arrays indexed by tab position and must stay the same
        // length.
        typeIds = new String[]{"1", "2"};
    }

    public void refresh() {

    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Throws for any position other than 0 or 1.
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

        BaseListFragment fragment = null;
        // Position 0 uses MessageListFragment2 and position 1 uses MessageListFragment; any other
        // position returns null.
        if (position == 0) {
            fragment = MessageListFragment2.newInstance(typeIds[position]);
        } else if (position == 1) {
            fragment = MessageListFragment.newInstance(typeIds[position]);
        }
        return fragment;
    }
}
