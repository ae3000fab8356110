package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import com.zalvidor.mangoage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide opens (nothing in the app opens it, and its list of pages is never filled). */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void theGuideOpensWithTheNoPagesTheCodeGivesIt() {
        WelcomeActivity guide = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.welcomeviewpager);
        assertEquals(0, pager.getAdapter().getCount());
    }
}
