/*
 * Text ticker: setData inflates tab_page_widget_ad, builds one centred TextView per ADMessageBean
 * showing a formatted time, phone and name, and starts the pager on a multiple of pageCount near
 * the middle of the int range. Unlike the image variants it shows no dot indicator. Auto-scroll
 * runs through a what-0 Handler message that a touch down suspends and an up or cancel re-arms.
 */
package com.zalvidor.mangoage.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.ADMessageBean;
import com.zalvidor.mangoage.util.CommonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TabWidgetAD extends RelativeLayout implements View.OnClickListener {

    private Context context;
    private RelativeLayout container;
    int pageCount;
    int currentPosition;
    List<TextView> textViews = new ArrayList<TextView>();
    private int autoScrollInterval = 3;

    public TabWidgetAD(Context context) {
        super(context);
        setContext(context);
    }

    public TabWidgetAD(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public TabWidgetAD(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    private TextView createTextView(ADMessageBean adinfo) {
        TextView textView = new TextView(context);
        textView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView.setTextSize(12);
        // The L suffix makes the product long, so the time scaled by 1000 cannot wrap even if
        // getCreateTime returns an int; for example, 1,700,000,000 becomes 1,700,000,000,000.
        textView.setText(CommonUtils.formatTime(adinfo.getCreateTime() * 1000L) + " " + adinfo.getPhone() + " 获得" + adinfo.getName());
        textView.setTag(adinfo);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(this);
        return textView;
    }

    private void setContext(Context context) {
        this.context = context;
    }

    MyViewPager viewPager;
    private int dataSize;

    /**
     * Null or empty data only sets pageCount to 0, so the container stays detached and nothing is
     * scheduled; doubling mutates the caller's list.
     */
    private void populate(List<ADMessageBean> data) {
        if (data != null && data.size() > 0) {
            textViews.clear();
            dataSize = data.size();
            //当数据的个数等于2或3时，创建两份，使viewpager轮播
            if (dataSize == 2 || dataSize == 3) {
                // Copying first keeps addAll from reading the list it grows; 2 messages make 4
                // pages and 3 make 6.
                data.addAll(new ArrayList<ADMessageBean>(data));
            }
            pageCount = data.size();
            Iterator<ADMessageBean> iter = data.iterator();
            while (iter.hasNext()) {
                textViews.add(createTextView(iter.next()));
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
     * pageCount is a divisor below, so it must be positive; populate calls this only when the data
     * is non-empty.
     */
    @SuppressWarnings("deprecation")
    final void updateViewPager() {
        if (viewPager == null) {
            viewPager = (MyViewPager) container.findViewById(R.id.viewpager);
        }
        if (viewPager.getAdapter() == null) {
            TabWidgetADAdapter tabWidgetAdapter = new TabWidgetADAdapter(this);
            viewPager.setAdapter(tabWidgetAdapter);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        //中间位置为基准
        currentPosition = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % pageCount;
        viewPager.setCurrentItem(currentPosition);

    }

    private Handler autoScrollHandler = new TabWidgetADAutoScrollHandler(this);

    @SuppressLint("HandlerLeak")
    public void updateAutoScroll() {
        // Posting only when no what-0 message is pending stops this method from stacking scrolls;
        // a pending one is removed once pageCount is 1 or less.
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
     * Discards earlier children and inflates a fresh container, then wires the pager listeners
     * before populate builds the pages.
     */
    public void setData(List<ADMessageBean> data) {
        if (this.getChildCount() != 0) {
            removeAllViews();
        }
        container = (RelativeLayout) View.inflate(context, R.layout.tab_page_widget_ad, null);
        viewPager = (MyViewPager) container.findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(new TabWidgetADPageChangeListener(this));
        viewPager.setOnSingleTouchListener(new TabWidgetADTouchListener(this));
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
        // A touch down pauses auto-scroll and an up or cancel restarts it, before the event is
        // passed on as usual.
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
