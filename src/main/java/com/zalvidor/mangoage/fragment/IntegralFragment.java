/*
 * Shows a paged list of IntegralList items fetched by POST, and tapping a row opens
 * IntegralDetailsActivity with that item. The base list fragment calls getParams, getHttpMethod
 * and getResponseType to build each request and hands the parsed IntegralListResponse to
 * onDataLoaded, which appends rows and advances pageNum. onRefreshData resets pageNum to 1, so the
 * next getParams asks for the first page again. A timestamp stored under a key built from tag
 * drives the list's last-refresh label.
 */
package com.zalvidor.mangoage.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.adapter.IntegralListAdapter;
import com.zalvidor.mangoage.activity.IntegralDetailsActivity;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.bean.IntegralList;
import com.zalvidor.mangoage.bean.IntegralListResponse;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class IntegralFragment extends BaseListFragment implements AdapterView.OnItemClickListener {

    /**
     * Forms the preference key for the refresh timestamp, giving
     * "mangao_IntegralFragment_fresh_time".
     */
    private  String tag = "IntegralFragment";
    private int pageNum = 1;
    private int pageSize = 10;
    private IntegralListAdapter adapter;
    private LinkedList<IntegralList> integralList;


    /**
     * Shared across requests: getParams overwrites the same keys in this one map each time instead
     * of building a new one.
     */
    Map<String, Object> params = new HashMap<String, Object>();
    /**
     * Runs after every load, and only replaces the list content with a fixed text message when an
     * adapter exists and holds no rows.
     */
    private void showEmptyView() {
        if (this.adapter != null && this.adapter.getItems().size() == 0) {
            TextView textView = new TextView(getActivity());
            textView.setTextSize(20.0f);
            textView.setText("没有宝物信息！");
            replaceContent(textView);
        }
    }
    /**
     * The net effect is that the list shows the previously stored time while the store receives
     * the current time for next run. On a first run the stored value reads 0, so the current time
     * is shown instead.
     */
    private void updateRefreshTime(){
        long refreshTime = getCacheStore().createLongPref("mangao_"+tag+"_fresh_time").read();
        getListView().setLastRefreshTime(System.currentTimeMillis());
        getCacheStore().createLongPref("mangao_"+tag+"_fresh_time").write(System.currentTimeMillis());
        if(refreshTime == 0){
            refreshTime =   System.currentTimeMillis();
        }
        getListView().setLastRefreshTime(refreshTime);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        loadData();
        getListView().setOnItemClickListener(this);
        updateRefreshTime();


    }

    @Override
    public void onDataLoaded(Object data, boolean fromCache) {
        super.onDataLoaded(data, fromCache);
        IntegralListResponse r = (IntegralListResponse) data;
        // Status 1 is the only path that fills the list; other statuses on a non-null response are
        // handled below, and a null response only reaches showEmptyView.
        if (r != null && r.getStatus() == 1) {
            // A cache delivery replaces the current rows rather than adding to them, and also
            // refreshes the stored timestamp.
            if (fromCache){
                this.adapter.clearItems();
                updateRefreshTime();
            }
            List<IntegralList> list = r.getList();
            this.adapter.addItems(list);
            // A full page means more may exist: with pageSize 10, a page of 10 rows enables
            // pull-to-load and moves pageNum from 1 to 2, while a page of 4 disables it and leaves
            // pageNum unchanged.
            if (list.size() >= pageSize) {
                getListView().setPullLoadEnable(true);
                this.pageNum = (1 + this.pageNum);
            } else {
                getListView().setPullLoadEnable(false);
            }
        }else if (r != null) {
           // Statuses 10002 and 10003 both wipe the data manager before showing an error dialog,
           // and they differ only in the dialog key passed.
           if(r.getStatus() == 10002){
               MangoApplication.getInstance().getDataManager().clearAll();
               showErrorDialog(context, "single");
           }else if (r.getStatus() == 10003){
               MangoApplication.getInstance().getDataManager().clearAll();
               showErrorDialog(context,"failure");
           }else{
               // Any other status ends both the refresh and the load-more indicators without
               // touching the rows.
               getListView().stopRefresh();
               getListView().stopLoadMore();
           }
        }
        showEmptyView();
    }

    @Override
    public void onError(String requestTag, VolleyError error) {
        System.out.println(error.getMessage()+"======================");
        super.onError(requestTag, error);
    }

    @Override
    public void onRefreshData() {
        this.pageNum = 1;
    }


    @Override
    public BaseListAdapter createAdapter() {
        if (this.adapter == null) {
            this.adapter = new IntegralListAdapter(getActivity(), this.integralList);
        }
        return this.adapter;
    }

    @Override
    protected Map getParams() {
        params.put("functionId", "");
        params.put("uid",MangoApplication.getInstance().getDataManager().getUser().getId());
        params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        // Read when the request is built, so the increment made in onDataLoaded selects the next
        // page.
        params.put("pageNum", this.pageNum);
        params.put("pageSize", this.pageSize);
        return params;
    }


    @Override
    protected String getHttpMethod() {
        return "post";
    }

    @Override
    protected Class getResponseType() {
        return IntegralListResponse.class;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The click position is shifted down by one before indexing the adapter, so row 1 maps to
        // item 0.
        IntegralList model = this.adapter.getItem(i - 1);
        Intent intent = new Intent(getActivity(), IntegralDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("traeasureList", model);
        intent.putExtras(bundle);
        startActivity(intent);

    }
}
