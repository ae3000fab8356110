package com.zalvidor.mangoage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.adapter.BannerPagerAdapter;
import com.zalvidor.mangoage.adapter.OnBannerClickListener;
import com.zalvidor.mangoage.view.SystemBarTintHelper;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity implements OnPageChangeListener,
        OnClickListener, OnBannerClickListener {

    private ViewPager viewPager;

    private BannerPagerAdapter pagerAdapter;
    // pages shown in the pager
    private List<View> pageViews;
    LayoutInflater inflater;
    // one dot per page
    private ImageView[] dots;
    // index of the currently selected dot
    private int currentIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SystemBarTintHelper tintHelper = new SystemBarTintHelper(this);
        // enable status bar tint
        tintHelper.setStatusBarTintEnabled(true);
        // enable navigation bar tint
        tintHelper.setNavBarTintEnabled(true);
        // set a custom tint color for all system bars
        tintHelper.setTintColor(Color.parseColor("#ffc546"));
        tintHelper.setNavBarColor (Color.parseColor("#ffc546"));
        tintHelper.setStatusBarColor (Color.parseColor("#ffc546"));
        setContentView(R.layout.activity_welcome);

        inflater = this.getLayoutInflater();
        pageViews = new ArrayList<View>();
        for (int i = 0; i < 3; i++) { // one page per dot of activity_welcome
            pageViews.add(inflater.inflate(R.layout.welcome_page, null));
        }


        viewPager = (ViewPager) findViewById(R.id.welcomeviewpager);
        pagerAdapter = new BannerPagerAdapter(pageViews, this);
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(this);
        initDots();
    }

    /**
     * Binds the dot views to the pages; the first dot starts selected.
     */
    private void initDots() {
        LinearLayout dotsLinearLayout = (LinearLayout) findViewById(R.id.dots_linearlayout);
        dots = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            dots[i] = (ImageView) dotsLinearLayout.getChildAt(i);
            dots[i].setEnabled(true);
            dots[i].setOnClickListener(this);
            dots[i].setTag(i); // page index the dot stands for
        }

        currentIndex = 0;
        dots[currentIndex].setEnabled(false); // a disabled dot marks the selected page
    }

    /**
     * Moves the pager to the given page if it exists.
     */
    private void showPage(int position) {
        if (position < 0 || position >= pageViews.size()) {
            return;
        }
        viewPager.setCurrentItem(position);
    }

    /**
     * Marks the dot of the given page as selected.
     *
     * @param position page index
     */
    private void selectDot(int position) {
        if (position < 0 || position > pageViews.size() - 1 || currentIndex == position) {
            return;
        }
        dots[position].setEnabled(false);
        dots[currentIndex].setEnabled(true);

        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
    
    @Override
    public void onPageClick(View v, int position) {
        if (position == pageViews.size() - 1) {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class); 
            this.startActivity(intent);
            this.finish();
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                finish();
                break;

            default:
                break;
        }
    }

    
    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        showPage(position);
        selectDot(position);
    }
}
