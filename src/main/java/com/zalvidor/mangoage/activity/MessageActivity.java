/*
 * Shows personal messages in the tabs of a ViewPager with a PagerSlidingTabStrip, plus a back
 * button and a header button that have their own listeners. loadData opens a loading dialog and
 * sends a single POST built by getRequestParams. onSuccess and onError both dismiss that dialog.
 * On a status 1 response the tab adapter is refreshed and the strip is re-bound to the pager so
 * the tabs are drawn again.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.adapter.MessageTabsAdapter;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.view.PagerSlidingTabStrip;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于显示个人消息列表.
 */
public class MessageActivity extends BaseLoadingActivity {
    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private ImageButton backButton;
    private MessageTabsAdapter adapter;
    private Button menuButton;
    /**
     * Passed as the page name to the statistics start and end calls.
     */
    private String tag = "";
    /**
     * Created by loadData and null until the first load, which is why both callbacks check it
     * before dismissing.
     */
    Dialog loadingDialog;

    private void setListeners() {
        backButton.setOnClickListener(new MessageCloseClickListener(this));
        menuButton.setOnClickListener(new MessageRefreshClickListener(this));
    }

    final void loadData() {
        loadingDialog = new DialogFactory().createDialog(this);
        requestData();
    }

    @Override
    protected Map getRequestParams() {
        Map map = new HashMap();
        map.put("functionId", "MSG00006");
        // The user id comes from getCurrentUser, while the token comes from the data manager's
        // user.
        map.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        map.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        return map;
    }

    @Override
    public void onError(String tag, VolleyError volleyError) {
        super.onError(tag, volleyError);
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(String tag, Object data) {
        super.onSuccess(tag, data);
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        if (null != data) {
            BaseResponse response = (BaseResponse) data;
            // Status 1 refreshes the tab contents, and re-binding the strip makes it rebuild its
            // tabs from the updated adapter.
            if (response.getStatus() == 1) {
                adapter.refresh();
                ToastUtils.showShortToast(this, "");
                adapter.notifyDataSetChanged();
                tabStrip.setViewPager(viewPager);
            } else if (response.getStatus() == 10002) {
                MangoApplication.getInstance().getDataManager().clearAll();
                singleDialog(this, "single");
            } else if (response.getStatus() == 10003) {
                MangoApplication.getInstance().getDataManager().clearAll();
                singleDialog(this, "failure");
            } else {
                ToastUtils.showShortToast(this, response.getMessage());

            }
        }

    }

    public void initViews() {
        backButton = (ImageButton) findViewById(R.id.ib_menu_left);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter must be set on the pager before setViewPager, which reads it to build the
        // tabs.
        adapter = new MessageTabsAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabStrip.setViewPager(viewPager);
        setTitleCode(this, 3, "");

        menuButton = (Button)findViewById(R.id.ib_menu_btn);
        // The header button is made visible here for this screen.
        menuButton.setVisibility(View.VISIBLE);
        menuButton.setText("");
    }

    @Override
    protected String getRequestMethod() {
        return "post";
    }

    @Override
    protected Class getResponseClass() {
        return BaseResponse.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_home);
        // Views are bound before setListeners, which attaches listeners to the buttons found here.
        initViews();
        setListeners();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsFacade.onPageEnd(tag,
                StatisticsUtils.getPageId(this), "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(tag);
    }
}
