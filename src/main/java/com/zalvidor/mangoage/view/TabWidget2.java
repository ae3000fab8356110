/*
 * Banner carousel for BrandDto items: setData inflates a pager-and-indicator layout, makes one
 * ImageView per item with its image loaded by Universal Image Loader from getImgUrl, and starts
 * the pager on a multiple of pageCount near the middle of the int range. The indicator shows dots
 * for the original count even when the pages are doubled. Auto-scroll is a what-0 Handler message;
 * a touch down cancels it and an up or cancel re-arms it. The package-private fields can be
 * reached by the adapter, listeners and handler that this widget builds.
 */
package com.zalvidor.mangoage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.BrandDto;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TabWidget2 extends RelativeLayout implements View.OnClickListener {

    Context context;
    private RelativeLayout container;
    int pageCount;
    int currentPosition;
    List<ImageView> imageViews = new ArrayList<ImageView>();
    /**
     * Seconds between automatic scrolls; it is scaled by 1000 to a 3000 ms message delay.
     */
    private int autoScrollInterval = 3;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions = ImageOptions.createDisplayOptions();

    public TabWidget2(Context context) {
        super(context);
        setContext(context);
    }

    public TabWidget2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public TabWidget2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    private ImageView createImageView(BrandDto adinfo) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setTag(adinfo);
        imageLoader.displayImage(adinfo.getImgUrl(), imageView, displayOptions);
        imageView.setOnClickListener(this);
        return imageView;
    }


    private void setContext(Context context) {
        this.context = context;
    }

    MyViewPager viewPager;
    TabPageIndicator tabIndicator;
    int dataSize;

    /**
     * Null or empty input only sets pageCount to 0, leaving the container detached and auto-scroll
     * idle. Doubling writes into the caller's list.
     */
    private void populate(List<BrandDto> data) {
        if (data != null && data.size() > 0) {
            imageViews.clear();
            dataSize = data.size();
            // A RuntimeException while locating the indicator or showing the dots is caught and
            // ignored, so building the pages goes on.
            try {
                if (tabIndicator == null) {
                    tabIndicator = (TabPageIndicator) container.findViewById(R.id.tab_page_indicator);
                }
                tabIndicator.showDots(dataSize);
            }
            catch (RuntimeException e) {
            }

            //当数据的个数等于2或3时，创建两份，使viewpager轮播
            if (dataSize == 2 || dataSize == 3) {
                // The copy keeps addAll from reading the list it is growing; 2 items give 4 pages
                // and 3 give 6, while dataSize keeps the original count.
                data.addAll(new ArrayList<BrandDto>(data));
            }
            pageCount = data.size();
            Iterator<BrandDto> iter = data.iterator();
            while (iter.hasNext()) {
                imageViews.add(createImageView(iter.next()));
            }
            updateViewPager();
            if (this.getChildCount() == 0) {
                addView(container);
            }
            updateAutoScroll();
        } else {
            pageCount = 0;
        }
    }

    /**
     * Needs pageCount greater than zero, since it is used as a divisor; populate reaches this only
     * with non-empty data.
     */
    @SuppressWarnings("deprecation")
    final void updateViewPager() {
        if (viewPager == null) {
            viewPager = (MyViewPager) container.findViewById(R.id.viewpager);
        }
        if (viewPager.getAdapter() == null) {
            TabWidget2Adapter tabWidgetAdapter = new TabWidget2Adapter(this);
            viewPager.setAdapter(tabWidgetAdapter);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        //中间位置为基准
        currentPosition = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % pageCount;
        viewPager.setCurrentItem(currentPosition);

        if (tabIndicator == null) {
            tabIndicator = (TabPageIndicator) container.findViewById(R.id.tab_page_indicator);
        }
        tabIndicator.setSelectIndicator(currentPosition % pageCount);

    }

    private Handler autoScrollHandler = new TabWidget2AutoScrollHandler(this);

    @SuppressLint("HandlerLeak")
    public void updateAutoScroll() {
        // A queued what-0 message stands for the next scroll: it is removed once pageCount is 1 or
        // less, and a new one is posted only if none is queued, so repeated calls add no
        // duplicate.
        if (autoScrollHandler.hasMessages(0)) {
            if (pageCount <= 1) {
                autoScrollHandler.removeMessages(0);
            }
        } else {
            if (pageCount > 1) {
                autoScrollHandler.sendEmptyMessageDelayed(0, autoScrollInterval * 1000);
            }
        }
    }

    /**
     * Replaces any previous content with a freshly inflated container, attaching the pager
     * listeners and finding the indicator before populate uses them.
     */
    public void setData(List<BrandDto> data) {
        if (this.getChildCount() != 0) {
            removeAllViews();
        }
        container = (RelativeLayout) View.inflate(context, R.layout.tab_page_widget, null);
        viewPager = (MyViewPager) container.findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(new TabWidget2PageChangeListener(this));
        viewPager.setOnSingleTouchListener(new TabWidget2TouchListener(this));
        tabIndicator = (TabPageIndicator) container.findViewById(R.id.tab_page_indicator);
        populate(data);
    }

    public void stopAutoScroll() {
        if (autoScrollHandler.hasMessages(0)) {
            autoScrollHandler.removeMessages(0);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Down stops the pending scroll and up or cancel schedules it again; the event is then
        // dispatched normally.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                updateAutoScroll();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {

    }

    public ViewPager getmViewPager() {
        return viewPager;
    }
}
