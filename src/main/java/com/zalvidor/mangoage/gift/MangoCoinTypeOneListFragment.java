/*
 * Shows a paged list of mango coin records requested with type 1. It supplies BaseListFragment
 * with the parameters, HTTP method, response class and adapter, and handles each result in
 * onDataLoaded. onDataLoaded appends rows, moves pageNum forward and switches pull-to-load-more.
 * onRefreshData restarts paging at page 1, and updateRefreshTime keeps the shown refresh time tied
 * to a stored timestamp. The list view's context menu is registered in initData and released in
 * onDestroy.
 */
package com.zalvidor.mangoage.gift;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.adapter.MangoCoinAdapter;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.bean.MangoCoin;
import com.zalvidor.mangoage.bean.MangoCoinResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MangoCoinTypeOneListFragment extends BaseListFragment {
    /**
     * Holds the same value as in MangoCoinAllListFragment, so both fragments read and write one
     * stored refresh time under the "mangao_" + cacheTag + "_fresh_time" key.
     */
    private String cacheTag = "MangoCoinAllListFragment";
    private com.zalvidor.mangoage.adapter.MangoCoinAdapter adapter8;
    /**
     * pageSize sets the requested page length and also the test for whether more pages exist;
     * pageNum, starting at 1, is the next page asked for.
     */
    private int pageSize = 10;
    private int pageNum = 1;

    /**
     * Putting the flag in the arguments bundle lets Android restore it when it recreates the
     * fragment.
     */
    public static MangoCoinTypeOneListFragment newInstance(String flag) {
        MangoCoinTypeOneListFragment fragment = new MangoCoinTypeOneListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The list shows the prior refresh time while now is written for the next call. Example:
     * stored 2000 and now 7000 gives a shown 2000 and a stored 7000; a stored 0 means no earlier
     * refresh, so now is shown.
     */
    private void updateRefreshTime() {
        Long curLast = getCacheStore().createLongPref("mangao_" + cacheTag + "_fresh_time").read();
        getListView().setLastRefreshTime(System.currentTimeMillis());
        getCacheStore().createLongPref("mangao_" + cacheTag + "_fresh_time").write(System.currentTimeMillis());
        if (curLast == 0) {
            curLast = System.currentTimeMillis();
        }
        getListView().setLastRefreshTime(curLast);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Load-more is off until a full page arrives in onDataLoaded.
        getListView().setPullLoadEnable(false);
        updateRefreshTime();
        registerForContextMenu(getListView());
        showLoading();
    }

    @Override
    public void onDataLoaded(Object data, boolean flag) {
        super.onDataLoaded(data, flag);

        // With flag true, the existing rows are cleared before appending so a refresh starts from
        // an empty list.
        if (flag) {
            adapter8.clearItems();
            updateRefreshTime();
        }
        if (data != null) {
            MangoCoinResponse mangoCoinResponse = (MangoCoinResponse) data;
            if (mangoCoinResponse.getStatus() == 1) {
                getCacheStore().needRefresh.write(false);
                List<MangoCoin> mangoCoinList = mangoCoinResponse.getMangoCoinList();
                // If the response has no list, paging state and load-more stay unchanged.
                if (mangoCoinList != null) {
                    adapter8.addItems(mangoCoinList);
                    int size = mangoCoinList.size();
                    // Example: with pageSize 10, a page of 10 turns load-more on and moves pageNum
                    // from 1 to 2; a later page of 7 turns it off without advancing pageNum.
                    if (size < pageSize) {
                        getListView().setPullLoadEnable(false);
                    } else {
                        getListView().setPullLoadEnable(true);
                        pageNum++;
                    }
                }
            } else if (mangoCoinResponse.getStatus() == 10002) {
                // 10002 and 10003 both clear the data manager, passing "single" or "failure" to
                // showErrorDialog; other statuses are not handled.
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(context, "single");
            } else if (mangoCoinResponse.getStatus() == 10003) {
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(context, "failure");
            }
        }

    }

    @Override
    public void onRefreshData() {
        // Only the page counter is reset here; onDataLoaded clears the rows when flag is true.
        pageNum = 1;
    }

    @Override
    public BaseListAdapter createAdapter() {
        // Built lazily and kept, since onDataLoaded uses adapter8 directly and needs the instance
        // this method returned.
        if (adapter8 == null) {
            adapter8 = new MangoCoinAdapter(getActivity());
        }
        return adapter8;
    }

    @Override
    protected Map getParams() {
        Map params = new HashMap();
        params.put("functionId", "");
        params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        params.put("token", MangoApplication.getInstance().getCurrentUser().getToken());
        // Type 1 is the only parameter that differs from the other two coin list fragments.
        params.put("type", 1);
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
        return MangoCoinResponse.class;
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("");
        menu.add(Menu.NONE, 1, 0, "");
        menu.add(Menu.NONE, 2, 0, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the context menu registration made in initData.
        unregisterForContextMenu(getListView());
    }

}
