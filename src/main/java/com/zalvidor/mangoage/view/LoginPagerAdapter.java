package com.zalvidor.mangoage.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvidor.mangoage.fragment.LoginImageOneFragment;
import com.zalvidor.mangoage.fragment.LoginImageThreeFragment;
import com.zalvidor.mangoage.fragment.LoginImageTwoFragment;

/**
 * Login carousel of the three login images, with a copy of the last one before the first and of
 * the first one after the last (pages 3-1-2-3-1), so LoginActivity can loop by jumping from page 0
 * to 3 and from page 4 to 1.
 */
public class LoginPagerAdapter extends FragmentPagerAdapter {

    public LoginPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
            case 4:
                return new LoginImageOneFragment();
            case 2:
                return new LoginImageTwoFragment();
            default:
                return new LoginImageThreeFragment();
        }
    }

    @Override
    public int getCount() {
        return 5;
    }
}
