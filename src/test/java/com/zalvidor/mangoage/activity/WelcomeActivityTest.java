/*
 * Builds WelcomeActivity directly and checks its three-page guide. Tapping the third dot moves the
 * pager to page 2 and disables that dot while the others stay enabled. Clicking the page laid out
 * at the third position opens LoginActivity and finishes the guide.
 */
package com.zalvidor.mangoage.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide (nothing in the app opens it): its dots page through, a tap on its last page opens the login hub. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void theGuidePagesThroughAndItsLastPageOpensTheLoginHub() {
        // setup() takes the activity through create, start and resume, so the pager is laid out
        // and has a width.
        WelcomeActivity guide = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.welcomeviewpager);
        LinearLayout dots = (LinearLayout) guide.findViewById(R.id.dots_linearlayout);
        assertEquals(3, pager.getAdapter().getCount());
        dots.getChildAt(2).performClick();
        // Runs pending main-looper work so the page change takes effect before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        // The current page's dot is disabled and the other dots are enabled.
        assertFalse(dots.getChildAt(2).isEnabled());
        assertTrue(dots.getChildAt(0).isEnabled());
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The pages are laid side by side, so the last one, index 2, starts two widths from
            // the left; order among the children is not relied on.
            if (page.getLeft() == 2 * pager.getWidth()) { // the last page
                page.performClick();
            }
        }
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
