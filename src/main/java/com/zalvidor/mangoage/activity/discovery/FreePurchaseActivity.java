/*
 * Lists free-purchase campaigns loaded through BaseListActivity with functionId FREE00001, and
 * lets the user join one. onDataLoaded fills the adapter. A join starts in onPurchaseAction, which
 * opens AddListActivity for a result. On RESULT_OK, onActivityResult submits the item using its
 * list position as the request id, and onSuccess parses that id back to update the item and show a
 * dialog. Tapping a row opens FreePurchaseResultActivity for that item.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.AddListActivity;
import com.zalvidor.mangoage.adapter.FreePurchaseAdapter;
import com.zalvidor.mangoage.adapter.PurchaseActionListener;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.base.BaseListActivity;
import com.zalvidor.mangoage.base.BaseListAdapter;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.bean.FreePurchase;
import com.zalvidor.mangoage.bean.FreePurchaseResponse;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.view.CustomDialog2;

import java.util.HashMap;
import java.util.Map;

public class FreePurchaseActivity extends BaseListActivity implements AdapterView.OnItemClickListener, PurchaseActionListener{
    private String pageName = "";
    private FreePurchaseAdapter freePurchaseAdapter;
    /**
     * Reset to 1 by onRefreshData; load-more is turned off in setupAdapter, so the list asks for
     * one page at a time from the start.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set in onPurchaseAction and read in onActivityResult, because the result from
     * AddListActivity carries no item position.
     */
    private int clickedPosition;
    CustomDialog2 dialog;

    // Shows the previous refresh time and stores the current one
    private void updateRefreshTime() {
        // The key includes pageName, so each page name keeps its own stored refresh time in
        // milliseconds.
        String key = "mangao_" + pageName + "_fresh_time";
        long time = getSettings().createLongPref(key).read();
        getListView().setLastRefreshTime(System.currentTimeMillis());
        getSettings().createLongPref(key).write(System.currentTimeMillis());
        // A stored 0 means no time was written before, so the current time is shown instead;
        // otherwise the earlier stored time replaces the value set above.
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        getListView().setLastRefreshTime(time);
    }

    @Override
    protected Map getRequestParams() {
        Map params = new HashMap<String, String>();
        params.put("functionId", "FREE00001");
        params.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("topStatus", 0);
        return params;
    }

	protected void bindDialog(View parent, int titleResID,
			final Dialog dialog, String content) {
		TextView title = (TextView) parent.findViewById(R.id.tv_title);
		TextView contextTv = (TextView) parent.findViewById(R.id.tv_content);
		LinearLayout cancelBt = (LinearLayout) parent
				.findViewById(R.id.ll_cancel);
		title.setText(titleResID);
		contextTv.setText(content);

		cancelBt.setOnClickListener(new FreePurchaseCancelListener(this, dialog));
	}

    @Override
    public void onPurchaseAction(FreePurchase purchase, View button, int position) {
        Button btn = (Button) button;
        clickedPosition = position;
        // Only an item with userStatus 0 starts the join flow; any other status leaves the tap
        // without effect here.
        if (purchase.getUserStatus() == 0) {
        	Intent intent = new Intent();
			intent.setClass(this, AddListActivity.class);
			startActivityForResult(intent,
					AddListActivity.initialPage);
        }
    }

    @Override
    public void onDataLoaded(Object response, boolean resultFromCache) {
        super.onDataLoaded(response, resultFromCache);
        // A cached result clears the adapter before the new items are added, so the list holds one
        // copy of the data, and the refresh time shown is updated.
        if (resultFromCache) {
            freePurchaseAdapter.clearItems();
            updateRefreshTime();
        }
        if (response != null && response instanceof FreePurchaseResponse) {
            FreePurchaseResponse freePurchaseResponse = (FreePurchaseResponse) response;
            if (freePurchaseResponse.getStatus() == 1) {
                Logger.error(pageName, "FreePurchaseResponse "
                        + freePurchaseResponse.getFreePurchase().size());
                freePurchaseAdapter.addItems(freePurchaseResponse.getFreePurchase());
            }
        }
    }

    @Override
    public void onSuccess(String requestId, Object data) {
        super.onSuccess(requestId, data);
        // List loads arrive with DEFAULT_ID and are not handled here; every other id comes from
        // onActivityResult and is the position of the item being joined.
        boolean flag = requestId.equals("DEFAULT_ID");
        try {
            if (!flag) {
                // Non-default request ids carry the list position of the joined item
                int position = Integer.parseInt(requestId);
                if (data != null && data instanceof BaseResponse) {
                    BaseResponse baseResponse = (BaseResponse) data;
                    if (baseResponse.getStatus() == 1) {
                        freePurchaseAdapter.getItem(position).setUserStatus(1);
                        showWinDialog();
                    } else {
                        ToastUtils.showShortToast(this, baseResponse.getMessage());
                        // A failed join sets the status back to 0 so the item can start the join
                        // flow again.
                        freePurchaseAdapter.getItem(position).setUserStatus(0);
                    }
                }
                // Redraws the rows so the changed userStatus shows.
                freePurchaseAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRefreshData() {
        pageNum = 1;
    }

    @Override
    public void setupAdapter() {
        super.setupAdapter();
        setTitle(R.string.discover_tab_zero);
        // With load-more off, only the first page is requested.
        getListView().setPullLoadEnable(false);
        getListView().setOnItemClickListener(this);
        updateRefreshTime();
        setLoadingView();
    }

    @Override
    protected String getRequestMethod() {
        return "post";
    }

    @Override
    protected Class getResponseClass() {
        return FreePurchaseResponse.class;
    }

    @Override
    public BaseListAdapter createAdapter() {
        freePurchaseAdapter = new FreePurchaseAdapter(this, this);
        return freePurchaseAdapter;
    }

    public void showWinDialog(){

		View dialogContent = getLayoutInflater().inflate(
				R.layout.dialog_login_offline, null);
		dialog = new CustomDialog2(this, dialogContent, R.style.mystyle);
		dialog.show();
		bindDialog(dialogContent, R.string.Dialog_Remind, dialog,
				"参与成功，请关注本次活动开奖信息！");

		ImageView headImg = (ImageView) dialogContent
				.findViewById(R.id.imageView2);
		headImg.setImageResource(R.drawable.part3_mango);
		Button commitButton = (Button) dialogContent
				.findViewById(R.id.dialog_bt);
		commitButton.setBackgroundResource(R.drawable.button_push_bg);
		commitButton.getPaint().setFakeBoldText(true);
		commitButton.setText("");
		commitButton.setOnClickListener(new FreePurchaseDismissListener(this));
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the AddListActivity request submits the join, sending
        // clickedPosition as the request id that onSuccess parses back.
        if (resultCode == Activity.RESULT_OK
                && requestCode == AddListActivity.initialPage) {
            ApiClient.getInstance(this).submitFreePurchase(
                    String.valueOf(clickedPosition),
                    this, freePurchaseAdapter.getItem(clickedPosition));
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(dialog != null){
        	dialog.dismiss();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.error(pageName, "onItemClick " + position);
        // List positions count header views, so the header count is subtracted; with one header, a
        // tap at position 1 selects adapter item 0.
        FreePurchase pushGoods = freePurchaseAdapter.getItem(position - (getListView().getHeaderViewsCount()));
        Intent freeResultIntent = new Intent();
        // FreePurchaseResultActivity reads this extra back with getSerializableExtra under the
        // same key.
        freeResultIntent.putExtra("data", pushGoods);
        freeResultIntent.setClass(this, FreePurchaseResultActivity.class);
        startActivity(freeResultIntent);
    }
    
    @Override
    public void onPause() {
        super.onPause();
        StatisticsFacade.onPageEnd(pageName, "", "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(pageName);
    }

}
