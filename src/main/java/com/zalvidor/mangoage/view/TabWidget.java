/*
 * Image carousel: setData inflates a layout holding a MyViewPager and a TabPageIndicator, builds
 * one ImageView per Adinfo with its picture loaded through Universal Image Loader, and starts the
 * pager on a multiple of pageCount near the middle of the int range. The dot count comes from the
 * original item count, while pageCount may be doubled. A Handler message with what 0 drives
 * auto-scrolling; a touch cancels it on down and re-arms it on up or cancel. The package-private
 * fields can be reached by the adapter, listeners and handler that are built with this widget.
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
import com.zalvidor.mangoage.bean.Adinfo;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TabWidget extends RelativeLayout implements View.OnClickListener {

    Context context;
    private RelativeLayout container;
    int pageCount;
    int currentPosition;
    List<ImageView> imageViews = new ArrayList<ImageView>();
    /**
     * Delay between automatic scrolls, in seconds; updateAutoScroll multiplies it by 1000, which
     * gives 3000 ms.
     */
    private int autoScrollInterval = 3;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions displayOptions = ImageOptions.createDisplayOptions();

    public TabWidget(Context context) {
        super(context);
        setContext(context);
    }

    public TabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public TabWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    private ImageView createImageView(Adinfo adinfo) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setTag(adinfo);
        imageLoader.displayImage(adinfo.getImg_url(), imageView, displayOptions);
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
     * On null or empty data it only zeroes pageCount, so the container is not attached and no
     * scroll is scheduled. When doubling, the caller's own list is extended in place.
     */
    private void populate(List<Adinfo> data) {
        if (data != null && data.size() > 0) {
            imageViews.clear();
            dataSize = data.size();
            // Any RuntimeException while finding the indicator or showing the dots is swallowed,
            // so the pages are still built.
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
                // Copying into a new list first avoids adding a list to itself; 2 items become 4
                // pages and 3 become 6, while dataSize stays 2 or 3 for the dots.
                data.addAll(new ArrayList<Adinfo>(data));
            }
            pageCount = data.size();
            Iterator<Adinfo> iter = data.iterator();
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
     * pageCount must be above zero because it is a divisor below; populate calls this only after
     * it has found the data non-empty.
     */
    @SuppressWarnings("deprecation")
    final void updateViewPager() {
        if (viewPager == null) {
            viewPager = (MyViewPager) container.findViewById(R.id.viewpager);
        }
        if (viewPager.getAdapter() == null) {
            TabWidgetAdapter tabWidgetAdapter = new TabWidgetAdapter(this);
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

    private Handler autoScrollHandler = new TabWidgetAutoScrollHandler(this);

    @SuppressLint("HandlerLeak")
    public void updateAutoScroll() {
        // A pending what-0 message means a scroll is scheduled; it is dropped when one page or
        // none remains, and a new one is posted only when none is pending, so this method never
        // stacks a second one.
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
     * Each call discards the old children and inflates a fresh container, then wires the pager
     * listeners and finds the indicator before populate, which needs both container and indicator.
     */
    public void setData(List<Adinfo> data) {
        if (this.getChildCount() != 0) {
            removeAllViews();
        }
        container = (RelativeLayout) View.inflate(context, R.layout.tab_page_widget, null);
        viewPager = (MyViewPager) container.findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(new TabWidgetPageChangeListener(this));
        viewPager.setOnSingleTouchListener(new TabWidgetTouchListener(this));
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
        // Auto-scroll pauses while a finger is down and is re-armed on release or cancel; the
        // event still reaches the children.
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
