/*
 * Shows the user's messages as a paged list and lets a long-press context menu delete one. Loading
 * follows the base list fragment's cycle: getParams supplies the page to fetch, onDataLoaded
 * appends rows and advances pageNum, and onRefreshData resets to page 1. Deletion is a separate
 * POST through ApiClient whose response goes to DeleteCallback along with the row position. The
 * context menu is registered in initData and unregistered in onDestroy, and its item ids must
 * match the cases in onContextItemSelected.
 */
package com.zalvidor.mangoage.fragment;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.adapter.MessageAdapter;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.base.BaseListFragment;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.bean.Message;
import com.zalvidor.mangoage.bean.MsgResponse;
import com.zalvidor.mangoage.network.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageListFragment2 extends BaseListFragment {
	private  String tag = "MessageListFragment";
    private int pageSize = 10;
    private int pageNum = 1;

    MessageAdapter adapter;

    /**
     * The position arrives already adjusted for header rows. The message is looked up before the
     * request, so the adapter must still hold that row when this runs.
     */
    private void deleteMessage(int position) {
        Message message = adapter.getItem(position);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "MSG00004");
        params.put("mapKey", message.getId());
        params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());

        // DeleteCallback receives the same adapter position that was used to look up the message.
        ApiClient.getInstance(getActivity()).sendRequestWithDefaultUrl(
                "", "post", params, new DeleteCallback(this, position),
                BaseResponse.class);
    }

    /**
     * Stores the given flag in the arguments bundle under "flag".
     */
    public static MessageListFragment2 newInstance(String flag) {
        MessageListFragment2 fragment = new MessageListFragment2();
        Bundle args = new Bundle();
        args.putString("flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves the list showing the previously stored time, or the current time when none was stored
     * and the read returns 0, and saves the current time under this fragment's key.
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
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Pull-to-load stays off until a first page arrives full.
        getListView().setPullLoadEnable(false);
        updateRefreshTime();

        registerForContextMenu(getListView());
        loadData();
    }

    @Override
    public void onDataLoaded(Object data, boolean fromCache) {
        super.onDataLoaded(data, fromCache);
        // The cache check comes before the null check, so a cache delivery clears the rows even
        // when data is null.
        if (fromCache){
            adapter.clearItems();
            updateRefreshTime();
        }

        if (data != null) {
            MsgResponse response = (MsgResponse) data;
            if (response.getStatus() == 1) {
                // A successful fetch marks messages as read in the cache store.
                getCacheStore().isMessageUnread.write(false);
                List<Message> msgs = response.getMessageList();
                // A null list leaves the rows, paging state and pull-load unchanged.
                if (null != msgs) {
                    adapter.addItems(msgs);
                    // Fewer than pageSize rows means this is the last page: 7 rows disables
                    // pull-load, while exactly 10 enables it and moves pageNum from 1 to 2.
                    if (msgs.size() < pageSize) {
                        getListView().setPullLoadEnable(false);
                    } else {
                        getListView().setPullLoadEnable(true);
                        pageNum++;
                    }
                }
            }else if (response.getStatus() == 10002){
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(context, "single");
            }else if (response.getStatus() == 10003){
                MangoApplication.getInstance().getDataManager().clearAll();
                showErrorDialog(context,"failure");
            }
        }
    }

    @Override
    public void onRefreshData() {
        pageNum = 1;
    }

    @Override
    public BaseListAdapter createAdapter() {
        if (adapter == null) {
            adapter = new MessageAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    protected Map getParams() {
        // A fresh map is built per call, so pageNum reflects its value when the request is built.
        Map params = new HashMap();
        params.put("functionId", "MSG00001");
        params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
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
        return MsgResponse.class;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        switch (item.getItemId()) {
            case 1:
                // Context-menu positions count header views, so those are subtracted: with one
                // header, a press on position 3 deletes adapter item 2.
                deleteMessage(menuInfo.position - getListView().getHeaderViewsCount());
                break;
            case 2:
                // Item 2 does nothing, and returning true consumes the selection in both cases.
                break;
        }
        return true;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        menu.setHeaderTitle("");
        // Ids 1 and 2 here are the ones switched on in onContextItemSelected.
        menu.add(0, 1, 0, "");
        menu.add(0, 2, 0, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterForContextMenu(getListView());
    }

}
