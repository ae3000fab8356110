/*
 * Shows a paged list of the auctions the current user has joined, fetched by a post request with
 * function id AUC00008 through BaseListFragment's loading cycle. getParams names the page to
 * fetch, onDataLoaded appends each page and moves to the next page only after a full one, and
 * onRefreshData goes back to the first page. A refresh starts once the fragment is both resumed
 * and visible. Tapping an entry opens its detail screen, and a matching result from that screen
 * closes the hosting MyAuctionActivity.
 */
package com.zalvidor.mangoage.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.adapter.AuctionRecordAdapter;
import com.zalvidor.mangoage.activity.new2.AuctionInfoActivity;
import com.zalvidor.mangoage.activity.new2.MyAuctionActivity;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.bean.AuctionJoinBean;
import com.zalvidor.mangoage.bean.AuctionRelease;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 参与的拍卖列表加载类
 */
public class AuctionJoinFragment extends BaseListFragment {

    private String cacheTag = "";

    private List<AuctionRelease> auctionList;
    /**
     * Items asked for per page; a reply with fewer items than this is taken as the last page.
     */
    private int pageSize = 10;
    /**
     * Page sent by getParams. It starts at 1, goes back to 1 in onRefreshData and grows by one
     * after each full page.
     */
    private int pageNum = 1;
    /**
     * Made once by createAdapter and reused across reloads; onDataLoaded fills it and onItemClick
     * reads from it.
     */
    private AuctionRecordAdapter adapter5;

    public AuctionJoinFragment() {
    }

    public static AuctionJoinFragment newInstance(String sectionNumber) {
        AuctionJoinFragment fragment = new AuctionJoinFragment();
        Bundle args = new Bundle();
        args.putString("flag", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Shows the previous refresh time on the list and stores the current time for the next call.
     * Example: with T stored, now is written and the list ends up showing T; with 0 stored, the
     * list shows now.
     */
    private void refreshCacheTime() {

        String tag = "mangao_" + cacheTag + "_fresh_time";
        Long lastReshresh = getCacheStore().createLongPref(tag).read();
        getListView().setLastRefreshTime(System.currentTimeMillis());
        long time = System.currentTimeMillis();
        getCacheStore().createLongPref(tag).write(Long.valueOf(time));
        lastReshresh = lastReshresh == 0L ? Long.valueOf(time) : lastReshresh;
        getListView().setLastRefreshTime(lastReshresh);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Load-more stays off until onDataLoaded receives a full page.
        getListView().setPullLoadEnable(false);
        refreshCacheTime();
        // Enables the long-press menu; onDestroy undoes this registration.
        registerForContextMenu(getListView());
        showLoading();

    }

    @Override
    public void onDataLoaded(Object data, boolean isCache) {
        super.onDataLoaded(data, isCache);

        // A cached reply replaces the list instead of being appended to it, and the stored refresh
        // time moves forward.
        if (isCache) {
            adapter5.clearItems();
            refreshCacheTime();
        }

        // Null data leaves the list, the paging state and the loading view untouched.
        if (null == data)
            return;

        AuctionJoinBean info = (AuctionJoinBean) data;
        if (info.getStatus() == 1) {
            // A successful load writes false to the auctionJoinFlag preference.
            getCacheStore().auctionJoinFlag.write(Boolean.valueOf(false));
            auctionList = info.getBeans();
            if (null != auctionList) {
                adapter5.addItems(auctionList);
                int date = auctionList.size();
                // No items shows the empty-state image and message. Any items call showLoadingView
                // with -1 and blank texts instead.
                if (date == 0) {
                    showLoadingView(R.drawable.mango3_part18_icon, "您还没有参与哦～", "", null);
                } else {
                    showLoadingView(-1, "", "", null);
                }
                // Example with pageSize 10: ten items turn load-more on and move pageNum from 1 to
                // 2 for the next request; seven items turn it off and leave pageNum unchanged.
                if (date < pageSize) {
                    getListView().setPullLoadEnable(false);
                } else {
                    getListView().setPullLoadEnable(true);
                    pageNum++;
                }
            }
        } else if (info.getStatus() == 10002) {
            MangoApplication.getInstance().getDataManager().clearAll();
            showErrorDialog(context, "single");
        } else if (info.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            showErrorDialog(context, "failure");
        }

    }

    @Override
    public void onRefreshData() {
        // The next getParams call then asks for the first page again.
        pageNum = 1;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Built only on the first call, so later calls return the same adapter that onDataLoaded
        // fills.
        if (null == adapter5)
            adapter5 = new AuctionRecordAdapter(getActivity());
        return adapter5;
    }


    @Override
    protected Map getParams() {
        // Built fresh for each request, so it carries whatever pageNum onDataLoaded last left.
        Map params = new HashMap();
        params.put("functionId", "AUC00008");
        params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        params.put("token", MangoApplication.getInstance().getCurrentUser().getToken());
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        return params;
    }

    @Override
    protected String getHttpMethod() {
        return "post";
    }

    @Override
    protected Class getResponseType() {
        return AuctionJoinBean.class;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 222 is the request code used in onItemClick. A 111 result from the detail screen is
        // passed on through MyAuctionActivity, which then finishes; under any other host it is
        // ignored.
        if (resultCode == 111 && requestCode == 222) {
            if (getActivity() instanceof MyAuctionActivity) {
                MyAuctionActivity activity = (MyAuctionActivity) getActivity();
                activity.setResult(111);
                activity.finish();
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

        // Every item id, including ids 1 and 2 from onCreateContextMenu, falls to default and is
        // reported as handled.
        switch (item.getItemId()) {
            default:
                return true;
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("菜单");
        menu.add(0, 1, 0, "删除");
        menu.add(0, 2, 0, "取消");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerForContextMenu in initData.
        unregisterForContextMenu(getListView());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped and the adapter index is position minus one. Entries whose status
        // is 0 open nothing.
        if (position >= 1) {
            AuctionRelease release = (AuctionRelease) adapter5.getItems().get(position - 1);
            if (release.getStatus() != 0) {
                Intent intent = new Intent(getActivity(), AuctionInfoActivity.class);
                intent.putExtra("id", release.getId());
                intent.putExtra("pageId", "731");
                // Uses request code 222 so that onActivityResult can recognise this screen's
                // result.
                startActivityForResult(intent, 222);
            }
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Covers becoming resumed while already visible; setUserVisibleHint covers becoming
        // visible while already resumed.
        if (getUserVisibleHint()) {
            getListView().startRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both conditions must hold, so a page that is hidden or paused does not refresh.
        if (isVisibleToUser && isResumed()) {
            getListView().startRefresh();
        }
    }

}
