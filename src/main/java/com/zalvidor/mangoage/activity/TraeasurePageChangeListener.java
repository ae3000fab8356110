/*
 * Keeps the TraeasureActivity's tab strip in step with its ViewPager. When a page is selected, the
 * matching title and tab icon get the highlight colour, and the previously selected ones return to
 * the plain colour and a transparent background.
 */
package com.zalvidor.mangoage.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalvidor.mangoage.R;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            TraeasureActivity

class TraeasurePageChangeListener
    implements ViewPager.OnPageChangeListener
{

    final TraeasureActivity activity;

    TraeasurePageChangeListener(TraeasureActivity traeasureactivity)
    {
        activity = traeasureactivity;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    /**
     * Titles come from titlesLayout's children and icons from tabIcons, both indexed by page
     * position, so the two must hold the same number of entries as there are pages.
     */
    @Override
    public void onPageSelected(int i)
    {
        ((TextView)activity.titlesLayout.getChildAt(i)).setTextColor(activity.getResources().getColor(R.color.traeasure_tab));
        ((TextView)activity.titlesLayout.getChildAt(activity.selectedIndex)).setTextColor(-16777216);
        ((View)activity.tabIcons.get(i)).setBackgroundResource(R.color.traeasure_tab);
        ((View)activity.tabIcons.get(activity.selectedIndex)).setBackgroundResource(R.color.transparenth);
        // selectedIndex changes only after the resets above, because they use it to find the old
        // tab. Going from 0 to 2 highlights tab 2 and resets tab 0.
        activity.selectedIndex = i;
    }
}
