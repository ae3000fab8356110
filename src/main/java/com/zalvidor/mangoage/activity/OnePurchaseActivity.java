/*
 * Shows a paged list of one-purchase items, fetched by a POST request with function id ONE00001,
 * on top of BaseListActivity, which calls back into getRequestParams, getResponseClass and
 * onDataLoaded. setupAdapter starts the first load. Each successful page of at least pageSize
 * items enables pull-to-load and advances pageNum, so the next request asks for the following
 * page, and onRefreshData sets pageNum back to 1. adapter2 is created in createAdapter and then
 * used by the load, click and resume callbacks.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;
import android.widget.AdapterView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.adapter.OnePurchaseListAdapter;
import com.zalvidor.mangoage.base.BaseListActivity;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.OnePurchaseList;
import com.zalvidor.mangoage.bean.OnePurchaseResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnePurchaseActivity extends BaseListActivity implements AdapterView.OnItemClickListener {

    /**
     * Next page to request: starts at 1, goes up by one after each full page and is reset to 1 by
     * a refresh.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Forms the preference key for the last refresh time, which becomes
     * "mangao_OnePurchaseActivity_fresh_time".
     */
    private String cacheKey = "OnePurchaseActivity";
	private OnePurchaseListAdapter adapter2;

    private void initExtras() {
    }

    private void restoreRefreshTime() {
        // Reads the previous refresh time before storing the current time under the same key, so
        // the list shows when it was last refreshed.
        Long savefreshtime = getSettings().createLongPref("mangao_"+cacheKey+"_fresh_time").read();
        getListView().setLastRefreshTime(System.currentTimeMillis());
        getSettings().createLongPref("mangao_"+cacheKey+"_fresh_time").write(System.currentTimeMillis());
        // A stored value of 0, meaning nothing was saved yet, falls back to the current time.
        if (savefreshtime == 0) {
            savefreshtime = System.currentTimeMillis();
        }
        getListView().setLastRefreshTime(savefreshtime);
    }


    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        //拼装请求参数
        params.put("functionId","ONE00001");
        params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("token",MangoApplication.getInstance().getDataManager().getUser().getToken());
        return params;
    }

    @Override
    public void onDataLoaded(Object data, boolean fromCache) {
        super.onDataLoaded(data, fromCache);
        if (data != null) {
        	OnePurchaseResponse response = (OnePurchaseResponse) data;
        	// Status 1 is a normal page. Statuses 10002 and 10003 both clear the stored data and
        	// show a dialog. Any other status is ignored.
        	if (response.getStatus()==1) {
        		// Data that comes from the cache replaces the rows already shown instead of being
        		// appended to them.
        		if (fromCache) {
        			adapter2.clearItems();
        		}
        		List<OnePurchaseList> list = response.getList();
        		adapter2.addItems(list);
        		// A full page, such as 10 items with pageSize 10, enables loading the next page. A
        		// shorter or null list turns pull-to-load off and shows the end-of-list footer.
        		if (list != null && list.size() >= pageSize) {
        			getListView().setPullLoadEnable(true);
        			pageNum++;
        		} else {
        			getListView().setPullLoadEnable(false);
        			getListView().setNoLoadFooterView(R.drawable.part0_oneq);
        		}
        		
        	} else if (response.getStatus()==10002) {
        		MangoApplication.getInstance().getDataManager().clearAll();
        		singleDialog(this, "single");
        	} else if (response.getStatus()==10003) {
        		MangoApplication.getInstance().getDataManager().clearAll();
        		singleDialog(this, "failure");
        	}
        }
    }

    @Override
    public void setupAdapter() {
        super.setupAdapter();
        setTitleCode(this,3,getString(R.string.Title_One_Purchase));
        getListView().setPullLoadEnable(false);
        getListView().setOnItemClickListener(this);
        restoreRefreshTime();
        setLoadingView();
        initExtras();
        loadData();
    }

	@Override
	protected String getRequestMethod() {
		return "post";
	}

	@Override
	protected Class getResponseClass() {
		return OnePurchaseResponse.class;
	}

	@Override
	public void initViews() {
        super.initViews();
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        pageNum = 1;


    }


    @Override
    public BaseListAdapter createAdapter() {
    	adapter2 = new OnePurchaseListAdapter(this);
        return adapter2;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Click positions are shifted down by one, so position 1 maps to adapter item 0.
		OnePurchaseList onePurchaseList = adapter2.getItem(position - 1);
	}

	@Override
	public void onResume() {
		super.onResume();
		adapter2.notifyDataSetChanged();
	}

}
