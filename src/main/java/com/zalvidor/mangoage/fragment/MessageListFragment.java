/*
 * Shows the user's message list, fetched by a POST request whose parameters are the function id,
 * user id and token. The base list fragment hands each response to onDataLoaded. On a fresh load
 * that method clears the rows, then appends the returned messages, and on success it writes false
 * to the cache store's isNoticeUnread preference. Load-more is switched off in initData and set
 * off again after each response.
 */
package com.zalvidor.mangoage.fragment;

import android.os.Bundle;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.adapter.MessageListAdapter;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.bean.Message;
import com.zalvidor.mangoage.bean.MsgResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表
 * 
 */
public class MessageListFragment extends BaseListFragment {

    /**
     * Forms the cache key for the stored refresh time read and written in updateRefreshTime.
     */
    private String tag = "MessageListFragment";// TAG

    private int pageSize = 10;

    /**
     * Increased after a full page and reset to 1 by onRefreshData.
     */
    private int pageNum = 1;

    private MessageListAdapter adapter;

    public static MessageListFragment newInstance(String type) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("flag", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getListView().setPullLoadEnable(false);
        updateRefreshTime();
        showLoading();
    }

    @Override
    public void onDataLoaded(Object result, boolean isFresh) {
        super.onDataLoaded(result, isFresh);
        // A fresh load clears the old rows and updates the stored refresh time before new messages
        // are added.
        if (isFresh) {
            adapter.clearItems();
            updateRefreshTime();
        }
        if (result != null) {
            MsgResponse response = (MsgResponse) result;
            if (response.getStatus() == 1) {
            	// A successful response marks notices as read in the cache store, even when the
            	// message list is null.
            	getCacheStore().isNoticeUnread.write(false);
                List<Message> messages = response.getMessageList();
                if (messages != null) {
                    adapter.addItems(messages);
                    // Both branches leave load-more off; a full page of 10 still advances pageNum.
                    if (messages.size() < pageSize) {
                        getListView().setPullLoadEnable(false);
                    } else {
                        getListView().setPullLoadEnable(false);                        
                        pageNum++;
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
        // Created once, so the field and the base list share one adapter instance.
        if (adapter == null) {
            adapter = new MessageListAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    public void onRefreshData() {
        this.pageNum = 1;
    }

    @Override
    protected String getHttpMethod() {
        return "post";
    }

    @Override
    protected Class getResponseType() {
        return MsgResponse.class;
    }

    @Override
    protected Map getParams() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "MSG00002");
        params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        return params;
    }

    /**
     * 更新列表刷新时间
     */
    private void updateRefreshTime() {
        // Shows the previously stored time, or the current time when the stored value is 0, and
        // saves the current time for the next refresh.
        Long lastTime = getCacheStore().createLongPref("mangao_" + tag + "_fresh_time").read();
        getListView().setLastRefreshTime(System.currentTimeMillis());
        getCacheStore().createLongPref("mangao_" + tag + "_fresh_time").write(System.currentTimeMillis());
        lastTime = lastTime == 0 ? System.currentTimeMillis() : lastTime;
        getListView().setLastRefreshTime(lastTime);
    }
}
