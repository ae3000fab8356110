/*
 * A paged list screen built on BaseListActivity that shows the current user's giving records.
 * setupAdapter configures the list and starts the first load. getRequestParams, getRequestMethod
 * and getResponseClass give the base class the request's parameters, its post method and the
 * MyGivingResponse reply type. onDataLoaded fills adapter4 and decides whether pull-to-load-more
 * stays on, while pageNum tracks which page the next request asks for.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;
import android.widget.AdapterView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.adapter.MyGivingListAdapter;
import com.zalvidor.mangoage.base.BaseListActivity;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.MyGivingList;
import com.zalvidor.mangoage.bean.MyGivingResponse;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.statistics.StatisticsFacade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGivingActivity extends BaseListActivity implements AdapterView.OnItemClickListener {
    /**
     * Kept from createAdapter so that the load and resume code work on the same adapter the list
     * shows.
     */
    private MyGivingListAdapter adapter4;
    /**
     * The page sent with the next request. It starts at 1, goes up by one after each full page,
     * and is reset to 1 on refresh.
     */
    private int pageNum = 1;
    /**
     * Rows requested per page. A reply with at least this many rows is taken to mean more pages
     * may follow.
     */
    private int pageSize = 10;
    private String pageId="";

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void setupAdapter() {
        super.setupAdapter();
        setTitleCode(this, 3, getString(R.string.Title_My_Giving));
        // Load-more stays off until a full page arrives, at which point onDataLoaded turns it on.
        getListView().setPullLoadEnable(false);
        getListView().setOnItemClickListener(this);
        restoreLastRefreshTime();
        setLoadingView();
        initHeader();
        loadData();
    }

    private void initHeader() {
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("functionId", "");
        // The id and token are read from the stored user on every request, so they follow the
        // current login.
        map.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        map.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        return map;
    }

    @Override
    protected String getRequestMethod() {
        return "post";
    }

    @Override
    protected Class getResponseClass() {
        return MyGivingResponse.class;
    }

    @Override
    public void onDataLoaded(Object result, boolean isLoadMoreTask) {
        super.onDataLoaded(result, isLoadMoreTask);
        if (result != null) {
            MyGivingResponse myAwardListResponse = (MyGivingResponse) result;
            if (myAwardListResponse.getStatus() == 1) {
                if (isLoadMoreTask)
                    adapter4.clearItems();
                List<MyGivingList> myGivingLists = myAwardListResponse.getList();
                adapter4.addItems(myGivingLists);
                // Worked example with pageSize 10: a reply of 10 rows turns load-more on and moves
                // pageNum from 1 to 2. A reply of 7 rows, or no list at all, turns load-more off
                // and leaves pageNum as it was.
                if (myGivingLists != null && myGivingLists.size() >= pageSize) {
                    getListView().setPullLoadEnable(true);
                    pageNum++;
                } else {
                    getListView().setPullLoadEnable(false);
                }
            }else if(myAwardListResponse.getStatus()==10002){
                MangoApplication.getInstance().getDataManager().clearAll();
                singleDialog(MyGivingActivity.this, "single");
            }else if(myAwardListResponse.getStatus()==10003){
                MangoApplication.getInstance().getDataManager().clearAll();
                singleDialog(MyGivingActivity.this, "failure");
            }
        }
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // Resets pageNum so that the next page request starts from the first page again.
        pageNum = 1;
    }

    @Override
    public BaseListAdapter createAdapter() {
        adapter4 = new MyGivingListAdapter(this);
        return adapter4;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyGivingList myAward = adapter4.getItem(position - 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the statistics page that onResume opened under pageId.
        StatisticsFacade.onPageEnd(pageId, StatisticsUtils.getPageId(this), "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(pageId);
        adapter4.notifyDataSetChanged();
    }

    private void restoreLastRefreshTime() {
        Long lastFreshTime = getSettings().createLongPref("mangao_" + pageId + "_fresh_time").read();
        getListView().setLastRefreshTime(System.currentTimeMillis());
        // Stores the current time so that the next visit shows this visit as its last refresh.
        getSettings().createLongPref("mangao_" + pageId + "_fresh_time").write(System.currentTimeMillis());
        if (lastFreshTime == 0) lastFreshTime = System.currentTimeMillis();
        getListView().setLastRefreshTime(lastFreshTime);
    }
}
