/*
 * Reacts to pager scroll-state changes by starting sign-in requests. It also records the selected
 * page in currentPage, the same field LoginCountdownTask increments.
 */
package com.zalvidor.mangoage.activity;

import android.support.v4.view.ViewPager;

class LoginPageChangeListener implements ViewPager.OnPageChangeListener {
    final LoginActivity activity;

    LoginPageChangeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        System.out.println("state:" + arg0);
        // State 0 with scrolling false requests Weibo and QQ info, and state 1 with scrolling true
        // requests a Weixin token. Every other combination does nothing.
        if (arg0 == 0 && !activity.scrolling) {
            activity.requestWeiboUserInfo();
            activity.requestQqUserInfo();
        } else if (arg0 == 1 && activity.scrolling) {
            activity.requestWeixinToken();
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        activity.currentPage = arg0;
    }
}
