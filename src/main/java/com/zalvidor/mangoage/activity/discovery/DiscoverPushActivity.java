/*
 * Shows a paged grid of pushed goods loaded by POST requests with functionId PUSH00001. onCreate
 * builds the grid, shows the loading view, then initTitle sets the title and requests the first
 * page. Each footer pull requests the next page. onSuccess appends the returned items and moves
 * pageNum forward only when a full page of 10 arrived; otherwise it turns off load-more and
 * reveals the footer image. Tapping an item opens its web page, and showSuccessDialog builds a
 * result dialog whose button shares the given goods.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseLoadingActivity;
import com.zalvidor.mangoage.adapter.PushGoodsAdapter;
import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.bean.PushGoods;
import com.zalvidor.mangoage.bean.PushGoodsResponse;
import com.zalvidor.mangoage.libs.share.ShareLauncher;
import com.zalvidor.mangoage.libs.widget.pull.OnFooterRefreshListener;
import com.zalvidor.mangoage.libs.widget.pull.PullToRefreshView;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.view.CustomDialog2;
import com.zalvidor.mangoage.view.GridViewWithHeaderAndFooter;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscoverPushActivity extends BaseLoadingActivity implements
        AdapterView.OnItemClickListener, OnFooterRefreshListener {

    /**
     * Passed to both StatisticsFacade calls in onPause and onResume, so the page start and page
     * end events carry the same name.
     */
    private String pageName = "";
    private GridViewWithHeaderAndFooter goodsGridView;
    private PushGoodsAdapter pushGoodsAdapter;
    /**
     * One-based page number sent with each request; onSuccess increments it only after a full
     * page, so a failed or short load repeats the same page on the next pull.
     */
    private int pageNum = 1;
    private PullToRefreshView pullToRefreshView;
    private ImageView emptyView;
    ShareLauncher shareHelper = new ShareLauncher(this);
    /**
     * Holds the dialog most recently opened by showSuccessDialog so onDestroy can dismiss it.
     */
    CustomDialog2 dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_discover_push);
        initView();
        initData();
        // The loading view is set before initTitle because initTitle starts the request, and
        // onSuccess and onError both hide it again.
        setLoadingView();
        initTitle();
    }

    private void initTitle(){
        setTitleCode(this, 3, getString(R.string.Title_Push));
        // Starts the first page load; its result arrives in onSuccess or onError.
        requestData();
    }

    private void initData(){

    }

    public void initView(){
        pullToRefreshView = (PullToRefreshView) findViewById(R.id.discover_push_ptv);
        // Only bottom load-more is enabled, so the grid only grows and is never reloaded from page
        // one.
        pullToRefreshView.setPullRefreshEnable(false);
        pullToRefreshView.setPullLoadEnable(true);
        pullToRefreshView.setOnFooterRefreshListener(this);
        goodsGridView = (GridViewWithHeaderAndFooter) findViewById(R.id.discover_push_gv);
        pushGoodsAdapter = new PushGoodsAdapter(this);
        goodsGridView.setOnItemClickListener(this);
        // Shown below the grid once the last page has been loaded
        emptyView = new ImageView(this);
        emptyView.setImageResource(R.drawable.part0_push);
        emptyView.setVisibility(View.GONE);
        goodsGridView.addFooterView(emptyView);
        goodsGridView.setAdapter(pushGoodsAdapter);
    }


    @Override
    protected Map getRequestParams() {
        // Values mix strings and integers; pageSize 10 must match the size check in onSuccess that
        // decides whether more pages exist.
        Map params = new HashMap<String, String>();

        params.put("functionId", "PUSH00001");
        params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        params.put("pageSize", 10);
        params.put("pageNum", pageNum);
        params.put("pageId", "330");
        return params;
    }

    @Override
    public void onSuccess(String requestId, Object data) {
        super.onSuccess(requestId, data);
        hideLoadingView();
        // Runs before any status checks so the footer spinner stops even when the response is not
        // usable.
        pullToRefreshView.onFooterRefreshComplete();
        if (data != null && data instanceof PushGoodsResponse) {
            PushGoodsResponse goodsResponse = (PushGoodsResponse) data;
            if (goodsResponse.getStatus() == 1) {
                List<PushGoods> goodsList = goodsResponse.getPushGoodsList();
                pushGoodsAdapter.addItems(goodsList);
                // With pageSize 10, a page of 10 items moves pageNum from 1 to 2 for the next
                // pull; a page of 7 keeps pageNum at 1, disables load-more and shows the footer
                // image.
                if (goodsList.size() < 10) {
                	pullToRefreshView.setPullLoadEnable(false);
                    emptyView.setVisibility(View.VISIBLE);
				} else {
					pageNum++;
				}
			} else if (goodsResponse.getStatus() == 10002) {
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(this, "single");
			} else if (goodsResponse.getStatus() == 10003) {
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(this, "failure");
            }
        }
    }

    @Override
    public void onError(String requestId, VolleyError error) {
        super.onError(requestId, error);
        hideLoadingView();
        // Only stops the loading and footer indicators; pageNum is unchanged, so the next pull
        // asks for the same page.
        pullToRefreshView.onFooterRefreshComplete();
    }

    @Override
    public String getRequestMethod() {
        return "post";
    }

    @Override
    public Class getResponseClass() {
        return PushGoodsResponse.class;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        requestData();
    }

	/**
	 * Fills the dialog title and text and makes the cancel area close the given dialog through
	 * DiscoverPushDismissListener.
	 */
	protected void bindDialog(View parent, int titleResID,
			final Dialog dialog, String content) {
		TextView title = (TextView) parent.findViewById(R.id.tv_title);
		TextView contextTv = (TextView) parent.findViewById(R.id.tv_content);
		LinearLayout cancelBt = (LinearLayout) parent
				.findViewById(R.id.ll_cancel);
		title.setText(titleResID);
		contextTv.setText(content);

		cancelBt.setOnClickListener(new DiscoverPushDismissListener(this, dialog));
	}
    
    public void showSuccessDialog(PushGoods goods){
    	View dialogContent = getLayoutInflater().inflate(
				R.layout.dialog_login_offline_kt, null);
		dialog = new CustomDialog2(this, dialogContent, R.style.mystyle);
		dialog.show();
		
		// Percent format with at least one fraction digit; for example, a ratio of 0.15 from the
		// division below prints as 15.0% in an English locale.
		NumberFormat nFormat = NumberFormat.getPercentInstance();
		nFormat.setMinimumFractionDigits(1);

		String rate = nFormat.format(goods.getPrice_down() / goods.getPrice_regular());
    
		// The success text is filled with the goods count and the computed rate, in that order.
		bindDialog(dialogContent, R.string.Dialog_Succes, dialog,
				getString(R.string.discover_push_success, "" + goods.getCount(), rate)
		);
		
		ImageView headImg = (ImageView) dialogContent.findViewById(R.id.imageView2);
		headImg.setImageResource(R.drawable.part0_happy);
        Button commitButton = (Button) dialogContent.findViewById(R.id.dialog_bt);
        commitButton.setBackgroundResource(R.drawable.button_push_bg);
        commitButton.getPaint().setFakeBoldText(true);
        commitButton.setText("");
        commitButton.setTextColor(getResources().getColor(R.drawable.button_push_color_text));
        // The dialog button starts sharing of the goods passed in.
        commitButton.setOnClickListener(new PushGoodsShareListener(this, goods));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
		// The footer image also counts as a grid position, so positions at or past the adapter
		// count belong to it and are ignored.
		if (position <= pushGoodsAdapter.getCount()-1) {
			PushGoods pushGoods = pushGoodsAdapter.getItem(position);
            CommonUtils.openWebPage(this, pushGoods.getTitle(), pushGoods.getUrl(), WebStatus.PAGE_PUSHHEAD_HTML, "330");
		}
		
	}

	/* Statistics */
	
    @Override
    public void onPause() {
        super.onPause();
        // Reports the page end with a page id taken from StatisticsUtils for this activity.
        StatisticsFacade.onPageEnd(pageName, StatisticsUtils.getPageId(this), "", "", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(pageName);
    }    

}
