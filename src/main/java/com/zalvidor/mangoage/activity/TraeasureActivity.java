/*
 * Shows a two-page pager screen with a tap-to-switch title row. onCreate binds views, builds the
 * fragment list (which also sets up the title bar), attaches the adapter, then wires the title
 * taps and the page-change listener. Page index, tabIds index and the children of the title layout
 * all line up: 0 is TreasureListFragment and 1 is IntegralFragment.
 */
package com.zalvidor.mangoage.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.adapter.FragmentListPagerAdapter;
import com.zalvidor.mangoage.fragment.IntegralFragment;
import com.zalvidor.mangoage.gift.TreasureListFragment;
import com.zalvidor.mangoage.statistics.StatisticsFacade;

import java.util.ArrayList;
import java.util.List;

public class TraeasureActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Set as the last step of onCreate.
     */
    public static TraeasureActivity instance = null;
    private LinearLayout tabsLayout;
    private ViewPager viewPager;
    LinearLayout titlesLayout;
    private List<Fragment> fragments;
    /**
     * Static, so it is replaced on each onCreate and refreshed in onResume.
     */
    public static FragmentListPagerAdapter pagerAdapter;
    private TextView headlineText, encyclopaediaText;
    private View headlineIcon, encyclopaediaIcon;
    /**
     * Kept in page order: index 0 is the headline icon and index 1 is the encyclopaedia icon.
     */
    List<View> tabIcons;
    private String simpleName = TraeasureActivity.class.getSimpleName();
    int selectedIndex = 0;

    /**
     * Order must match the fragments list, because onClick uses the array index as the page
     * number.
     */
    private int[] tabIds = new int[]{
            R.id.tv_headline,
            R.id.tv_encyclopaedic
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are found after setContentView, and fragments must exist before the
        // adapter and the click loop read them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.borrow_project);
        bindViews();
        initFragments();
        initAdapter();
        bindListeners();
        instance = this;
    }

    private void initAdapter() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
    }

    private void bindListeners() {
        // Attaches a listener to one title child per fragment, so the title layout needs at least
        // as many children as there are fragments (two).
        for (int i = 0; i < fragments.size(); i++) {
            titlesLayout.getChildAt(i).setOnClickListener(this);
        }
        viewPager.setOnPageChangeListener(new TraeasurePageChangeListener(this));
    }

    private void initFragments() {
        // Style 3 hides the right header area and makes the left area close the screen.
        setTitleBar(TraeasureActivity.this, 3, "");
        fragments = new ArrayList<Fragment>();
        TreasureListFragment headlineFragment = new TreasureListFragment();
        IntegralFragment encyclopaeicFragment = new IntegralFragment();
        fragments.add(headlineFragment);
        fragments.add(encyclopaeicFragment);
    }

    private void bindViews() {
        tabsLayout = (LinearLayout) findViewById(R.id.ll_tabs);
        viewPager = (ViewPager) findViewById(R.id.vp);
        titlesLayout = (LinearLayout) findViewById(R.id.ll_titles);
        headlineText = (TextView) findViewById(R.id.tv_headline);
        encyclopaediaText = (TextView) findViewById(R.id.tv_encyclopaedic);
        headlineIcon = findViewById(R.id.iv_headline);
        encyclopaediaIcon = findViewById(R.id.iv_encyclopaedic);
        tabIcons = new ArrayList<View>();
        tabIcons.add(headlineIcon);
        tabIcons.add(encyclopaediaIcon);

    }

    /**
     * Sets the header text, then configures the header by style. Style 1 gives the left area a
     * no-op listener, style 2 changes nothing else, and style 3 hides the right area and makes the
     * left area finish. Style 4 also shows an empty-text right button, and style 5 attaches close
     * and reopen listeners. Any other value only sets the title.
     */
    public void setTitleBar(Activity activity, int titleStyle, String title) {
        Button mRightBtn = null;
        final TextView title_middle = (TextView) findViewById(R.id.tv_load_course);
        final RelativeLayout mLeftLayout = (RelativeLayout) findViewById(R.id.ib_menu_left_rl);
        final RelativeLayout mRightLayout = (RelativeLayout) findViewById(R.id.ib_menu_right_rl);
        final ImageButton mLeftBtn = (ImageButton) findViewById(R.id.ib_menu_left);
        mRightBtn = (Button) findViewById(R.id.ib_menu_btn);
        title_middle.setText(title);
        if (titleStyle == 1) {
            mLeftLayout.setOnClickListener(new TraeasureNoOpClickListener(this));
        } else if (titleStyle == 2) {
        } else if (titleStyle == 3) {
            mRightLayout.setVisibility(View.GONE);
            mLeftBtn.setBackgroundResource(R.drawable.part1_back);
            mLeftLayout.setOnClickListener(new TraeasureFinishListener(this));
        } else if (titleStyle == 4) {
            mRightLayout.setVisibility(View.GONE);
            mLeftBtn.setBackgroundResource(R.drawable.part1_back);
            mRightBtn.setVisibility(View.VISIBLE);
            mRightBtn.setText("");
            mRightBtn.setOnClickListener(new TraeasureRegisterListener(this, activity));
            mLeftLayout.setOnClickListener(new TraeasureBackListener(this));
        } else if (titleStyle == 5) {
            mLeftBtn.setBackgroundResource(R.drawable.part1_back);
            mLeftLayout.setOnClickListener(new TraeasureCloseListener(this));
            mRightLayout.setOnClickListener(new TraeasureReopenListener(this, activity));
        }
    }


    @Override
    public void onClick(View v) {
        // Maps a tapped view id to its page. For example, a tap on tv_encyclopaedic matches index
        // 1 and shows page 1, while an id not in tabIds does nothing.
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == v.getId()) {
                viewPager.setCurrentItem(i);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsFacade.onPageEnd(simpleName, "", "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the shared adapter each time the screen returns to the front.
        pagerAdapter.notifyDataSetChanged();
        StatisticsFacade.onPageStart(simpleName);
    }
}
