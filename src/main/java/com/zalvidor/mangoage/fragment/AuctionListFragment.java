/*
 * Shows a paged list of auctions, fetched by a POST request whose parameters come from getParams,
 * with the auction type taken from the "flag" argument. The base list fragment hands each response
 * to onDataLoaded. That method appends the items, advances pageNum on a full page, passes the
 * user's coin value to a host that implements PositionListener, and updates the empty view. A host
 * can also push a list through onAuctionsLoaded. The dataLoaded flag then makes the next load-more
 * only stop the list's loading state instead of requesting, until onRefresh clears it.
 */
package com.zalvidor.mangoage.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.AuctionActivity;
import com.zalvidor.mangoage.activity.new2.AuctionInfoActivity;
import com.zalvidor.mangoage.adapter.AuctionListAdapter;
import com.zalvidor.mangoage.app.AuctionListCallback;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.bean.Auction;
import com.zalvidor.mangoage.bean.AuctionList;
import com.zalvidor.mangoage.bean.AuctionResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍卖列表
 * 
 */
public class AuctionListFragment extends BaseListFragment implements AuctionListCallback {

    /**
     * Forms the cache key mangao_MessageListFragment_fresh_time used by updateRefreshTime.
     */
    private String tag = "MessageListFragment";// TAG

    /**
     * A response with fewer items than this marks the last page.
     */
    private int pageSize = 10;

    /**
     * Page number sent in getParams; it starts at 1, is reset by onRefreshData and is increased
     * after each full page.
     */
    private int pageNum = 1;

    private int type;// 状态

    private AuctionListAdapter adapter;

    private List<Auction> auctions;

	/**
	 * Set when the host supplies data through onAuctionsLoaded; checked by onLoadMore and cleared
	 * by onRefresh.
	 */
	private boolean dataLoaded = false;

    /**
     * Stores the type as a string under "flag" in the arguments bundle, which initData parses back
     * to an int.
     */
    public static AuctionListFragment newInstance(String type) {
        AuctionListFragment fragment = new AuctionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before super.initData runs; a missing or non-numeric flag makes parseInt throw
        // NumberFormatException here.
        type = Integer.parseInt(getArguments().getString("flag"));
        super.initData(savedInstanceState);
        // Load-more stays off until a response returns a full page.
        getListView().setPullLoadEnable(false);
        updateRefreshTime();
        showLoading();
    }

    @Override
    public void onDataLoaded(Object result, boolean isFresh) {
        super.onDataLoaded(result, isFresh);
        // A fresh load clears the old rows and records the refresh time before the new page is
        // appended.
        if (isFresh) {
            adapter.clearItems();
            updateRefreshTime();
        }
        if (result != null) {
            AuctionResponse response = (AuctionResponse) result;
            // Status 1 carries data; 10002 and 10003 both clear stored data with clearAll and show
            // an error dialog with "single" or "failure"; any other status leaves the list
            // unchanged.
            if (response.getStatus() == 1) {
                AuctionList auctionList = response.getAuctionList();
                if (auctionList != null) {
                    if (userCoinListener != null) {
                        userCoinListener.onIndexChanged(auctionList.getUserCoin());
                    }
                    auctions = auctionList.getAucList();
                    if (auctions != null) {
                        adapter.addItems(auctions);
                        // Example: with pageSize 10, a page of 7 disables load-more and keeps
                        // pageNum, while a page of 10 enables it and moves pageNum from 1 to 2 for
                        // the next request.
                        if (auctions.size() < pageSize) {
                            getListView().setPullLoadEnable(false);
                        } else {
                            getListView().setPullLoadEnable(true);                            
                            pageNum++;
                        }
                        updateEmptyView();
                    }
                }
            } else if (response.getStatus() == 10002) {
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(context, "single");
            } else if (response.getStatus() == 10003) {
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(context, "failure");
            }
        }

    }

    @Override
    public BaseListAdapter createAdapter() {
        // Created once and reused, so the adapter field is the same instance the base list fills
        // and onItemClick reads.
        if (adapter == null) {
            adapter = new AuctionListAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is ignored and later positions are shifted down by one, so position 3 opens
        // adapter item 2.
        if (position < 1) {
            return;
        }
        Intent intent = new Intent(getActivity(), AuctionInfoActivity.class);
        intent.putExtra("id", adapter.getItems().get(position - 1).getId());
    	intent.putExtra("pageId", "700");
        // Request code 333 is matched again in onActivityResult.
        startActivityForResult(intent, 333);
    }

    @Override
    public void onRefreshData() {
        // Resets paging so the refresh request asks for the first page again.
        this.pageNum = 1;
    }

	@Override
	public void onRefresh() {
		// Clearing the flag lets load-more fetch from the server again after a refresh.
		dataLoaded = false;
		super.onRefresh();
	}
	
	@Override
	public void onLoadMore() {
		// While host-supplied data is shown, a load-more only ends the refresh and load
		// indicators, so no page is requested on top of that data.
		if(!dataLoaded){
			dataLoaded = false;
			super.onLoadMore();
		}else {
			// 数据已由宿主提供，只结束刷新和加载状态
			getListView().stopRefresh();
			getListView().stopLoadMore();
		}
	}

    @Override
    protected String getHttpMethod() {
        return "post";
    }

    @Override
    protected Class getResponseType() {
        return AuctionResponse.class;
    }

    @Override
    protected Map getParams() {
        // Each call builds a new map with the current token, user id, pageNum and type.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "AUC00010");
        params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        params.put("type", type);
        params.put("tpName", "");
        return params;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onAuctionsLoaded(int code, List<Auction> auctions) {
		// Marks the data as host-supplied so onLoadMore skips the network; a null list leaves the
		// adapter untouched but still sets the flag.
		dataLoaded = true;
        if (auctions != null) {
            // Replaces the rows rather than appending, and leaves pageNum unchanged.
            adapter.clearItems();
            adapter.addItems(auctions);
            updateEmptyView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The host closes only for result code 111 from the detail screen opened with 333, and
        // only when the host is an AuctionActivity.
        if (requestCode == 333 && resultCode == 111) {
            if (getActivity() instanceof AuctionActivity) {
                ((AuctionActivity) getActivity()).finish();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Hosts that do not implement PositionListener leave userCoinListener null, and
        // onDataLoaded then skips the coin update.
        if (activity instanceof PositionListener) {
            userCoinListener = (PositionListener) activity;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private PositionListener userCoinListener;

    /**
     * 更新列表刷新时间
     */
    private void updateRefreshTime() {
        // Shows the previously stored time and saves now for the next call; example: a stored 0,
        // as on first use, shows the current time, while a stored T shows T.
        Long lastTime = getCacheStore().createLongPref("mangao_" + tag + "_fresh_time").read();
        getListView().setLastRefreshTime(System.currentTimeMillis());
        getCacheStore().createLongPref("mangao_" + tag + "_fresh_time").write(System.currentTimeMillis());
        lastTime = lastTime == 0 ? System.currentTimeMillis() : lastTime;
        getListView().setLastRefreshTime(lastTime);
    }

    /**
     * 更新List为空时候显示的提示
     */
    private void updateEmptyView() {
        // An empty adapter shows the placeholder icon and text; otherwise replaceContent is called
        // with null.
        if (adapter != null && adapter.getCount() == 0) {
            showLoadingView(R.drawable.mango3_part18_icon, "没有相关的拍品", "", null);
        } else {
            replaceContent((View) null);
        }
    }
}
