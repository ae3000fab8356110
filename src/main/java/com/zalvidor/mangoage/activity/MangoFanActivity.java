/*
 * Lists exchangeable goods in pages, shows the user's coin balance above the list and opens a
 * details screen for a tapped row. Each onResume runs setupAdapter, which starts a load whose
 * parameters come from getRequestParams. The base list class hands the parsed MangoFanListResponse
 * to onDataLoaded, which appends rows, stores the balance and advances pageNum. onRefreshData
 * resets pageNum so the next request starts again at page one. The balance kept in userCoin
 * travels to MangoFanDetailsActivity as an intent extra.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.adapter.MangoFanAdapter;
import com.zalvidor.mangoage.base.BaseListActivity;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.MangoFanList;
import com.zalvidor.mangoage.bean.MangoFanListResponse;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.util.UserSession;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MangoFanActivity extends BaseListActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private MangoFanAdapter adapter;
    /**
     * Next page to request: it starts at 1, grows by one after each full page and goes back to 1
     * on refresh.
     */
    private int pageNum = 1;
    /**
     * Sent to the server as the page size, and also the row count at which another page is assumed
     * to exist.
     */
    private int pageSize = 10;
    private TextView coinText;
    private int userCoin;
    /**
     * Class simple name, used as the statistics page name and inside the preference key for the
     * refresh time.
     */
    private String tag = MangoFanActivity.class.getSimpleName();

    private void showEmptyView(String content) {
        TextView emptyView = new TextView(this);
        emptyView.setTextSize(20);
        emptyView.setText("没有宝物信息！");
        setEmptyView(emptyView);
    }

    private void updateRefreshTime() {
        // Reads the previously stored time and then stores now, so the header ends up showing the
        // earlier refresh. A stored 0, meaning nothing was saved yet, falls back to the current
        // time.
        Long Time = getSettings().createLongPref("mangao_" + tag + "_fresh_time").read();
        getListView().setLastRefreshTime(System.currentTimeMillis());
        getSettings().createLongPref("mangao_" + tag + "_fresh_time").write(System.currentTimeMillis());
        Long fresh_time = Time == 0 ? System.currentTimeMillis() : Time;
        getListView().setLastRefreshTime(fresh_time);
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "");
        params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("pageId", "340");
        return params;
    }

    @Override
    public void onDataLoaded(Object data, boolean isCache) {
        super.onDataLoaded(data, isCache);
        if (data != null) {
            MangoFanListResponse response = (MangoFanListResponse) data;
            if (response.getStatus() == 1) {
                // A cached result replaces the rows instead of appending to them, and counts as a
                // refresh for the header time.
                if (isCache) {
                    adapter.clearItems();
                    updateRefreshTime();
                }
                List<MangoFanList> list = response.getBeans().getList();
                adapter.addItems(list);
                int num = list.size();
                if (num != 0) {
                    coinText.setText(response.getBeans().getUserCoin() + "");
                    UserSession.setMangob(response.getBeans().getUserCoin());
                    userCoin = response.getBeans().getUserCoin();
                    // A full page suggests more rows exist. With pageSize 10, 10 rows move pageNum
                    // from 1 to 2 and enable pull-to-load, while 7 rows disable it.
                    if (num >= pageSize) {
                        pageNum++;
                        getListView().setPullLoadEnable(true);
                    } else {
                        getListView().setPullLoadEnable(false);
                    }
                } else {
                    showEmptyView(response.getMessage());
                }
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

    @Override
    public void setupAdapter() {
        super.setupAdapter();
        setTitleCode(this, 3, getString(R.string.Title_Mango_Fan));
        setLoadingView();
        loadData();
        updateRefreshTime();
        getListView().setOnItemClickListener(this);
    }

    @Override
    protected String getRequestMethod() {
        return "post";
    }


    @Override
    protected Class getResponseClass() {
        return MangoFanListResponse.class;
    }

    @Override
    public void initViews() {
        super.initViews();
        getListView().setPullLoadEnable(false);
        coinText = (TextView) findViewById(R.id.mangofan_coinn);
    }

    @Override
    public void onRefreshData() {
        pageNum = 1;
    }

    @Override
    public BaseListAdapter createAdapter() {
        adapter = new MangoFanAdapter(this);
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mangofan);
        initViews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and later positions are shifted by one before indexing the
        // adapter, so position 3 opens adapter item 2. The item id and the current balance go
        // along as extras.
        if (position >= 1) {
            Intent intent = new Intent(MangoFanActivity.this, MangoFanDetailsActivity.class);
            MangoFanList name = adapter.getItem(position - 1);
            intent.putExtra("pageId", "341");
            intent.putExtra("", name.getId());
            intent.putExtra("coin", userCoin);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsFacade.onPageEnd(tag,
                StatisticsUtils.getPageId(this), "", "", "");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Redraws the rows from the adapter's current items when the user comes back.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(tag);
        // Runs on every resume, so the title, loading view, click listener and a fresh load are
        // set up again each time the screen returns to the foreground.
        setupAdapter();
    }
}
