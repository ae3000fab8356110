/*
 * Shows one free-purchase campaign that arrives as the intent extra data. initViews finds the
 * widgets, then initData fills the header and lets setupByStatus pick the layout. An open campaign
 * (status 1) shows its HTML description and, if the user has not joined, a join button. Any other
 * status requests the draw results with functionId FREE00002 and shows them in a list. The join
 * button opens AddListActivity. A RESULT_OK reply submits the join with request id qiang, and
 * onSuccess then locks the button and shows a dialog.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.AddListActivity;
import com.zalvidor.mangoage.activity.BaseLoadingActivity;
import com.zalvidor.mangoage.adapter.ResultListAdapter;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.bean.FreePurchase;
import com.zalvidor.mangoage.bean.FreePurchaseResultResponse;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DateFormatUtil;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.view.CustomDialog2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class FreePurchaseResultActivity extends BaseLoadingActivity {

    private ImageView logoImageView;

    private TextView titleTextView;

    private TextView priceTextView;

    private TextView timeTextView;

    private Button actionButton;

    private FreePurchase freePurchase;

    private ImageLoader imageLoader;

    /**
     * Created in initData and used for the logo image.
     */
    private DisplayImageOptions displayImageOptions = null;

    private int placeholderResId;

	private WebView descriptionWebView;

	private ListView resultListView;

	private TextView resultTextView;
	
	/**
	 * Holds the dialog opened by showWinDialog so onDestroy can dismiss it.
	 */
	CustomDialog2 dialog;

    private String pageName = "";

    private void initViews() {
        setTitleCode(this, 3, getString(R.string.free_result));
        descriptionWebView = (WebView) findViewById(R.id.webView);
        resultListView = (ListView) findViewById(R.id.free_result_listview);
        resultTextView = (TextView) findViewById(R.id.free_result_zhongjiangjieguo);
        logoImageView = (ImageView) findViewById(R.id.free_imageview);
        titleTextView = (TextView) findViewById(R.id.free_ad);
        priceTextView = (TextView) findViewById(R.id.free_ad_price);
        timeTextView = (TextView) findViewById(R.id.free_ad_time);
        actionButton = (Button) findViewById(R.id.free_button);

    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            freePurchase = (FreePurchase) intent
                    .getSerializableExtra("data");
            // Assumes the intent carries a FreePurchase under data; the header fields are filled
            // from it.
            titleTextView.setText(freePurchase.getTitle());
            priceTextView.setText(getString(R.string.price_market)
                    + freePurchase.getPrice());
            timeTextView.setText(""
                    + DateFormatUtil.format(CommonUtils.secondsToMillis(freePurchase.getResultTime())));
            placeholderResId = R.drawable.part1_default;

            imageLoader = ImageLoader.getInstance();
            displayImageOptions = ImageOptions.createDisplayOptions();
            imageLoader.displayImage(freePurchase.getLogoUrl(), logoImageView, displayImageOptions);
            
            // Runs last because it reads freePurchase, which is assigned above.
            setupByStatus();
        }
    }
    
    
    /**
     * Status 1: the activity is still open; otherwise the results are shown.
     */
    private void setupByStatus() {
    	if (freePurchase.getStatus() == 1) {
    		setTitle("");
    		// userStatus 0 means the user has not joined yet; only then does the button get a
    		// click listener, so the waitresult button here does nothing when tapped.
    		if (freePurchase.getUserStatus() == 0) {
    			resultTextView.setText("分享规则：先要分享到朋友圈，才能获得更多的机会");
    			actionButton.setBackgroundResource(R.drawable.selector_btn_yellow);
    	        actionButton.setText(R.string.woyaoqiang);
    	        // Routes taps to the free_button case in onClick.
    	        actionButton.setOnClickListener(this);
    		}
    	    else {
    	    	resultTextView.setText("");
    	    	actionButton.setBackgroundResource(R.drawable.selector_btn_red);
    	    	actionButton.setText(R.string.waitresult);
    	    }
    		// The description is shown only for open campaigns; closed ones show the results list
    		// instead.
    		setupWebView();
    	} else {
    		setTitle("");
    		resultTextView.setText("");
    		// Only closed campaigns request the results; the response reaches the non-qiang branch
    		// of onSuccess.
    		requestData();
    		actionButton.setBackgroundResource(R.drawable.selector_btn_darkyellow);
    		actionButton.setText(R.string.yikaijiang);
    		showListView();
    	}
    }
    
    private void setupWebView() {
    	resultListView.setVisibility(View.GONE);
    	descriptionWebView.setVisibility(View.VISIBLE);
        
    	descriptionWebView.getSettings().setJavaScriptEnabled(true);
    	descriptionWebView.setWebChromeClient(new WebChromeClient());
    	descriptionWebView.setWebViewClient(new WebViewClient());
    	String description = freePurchase.getLdescrip();
    	// The HTML comes from the campaign's ldescrip field and loads with JavaScript enabled and
    	// no base URL.
    	descriptionWebView.loadDataWithBaseURL(null, description, "text/html", "UTF-8", null);
    }
    
    private void showListView(){
    	descriptionWebView.setVisibility(View.GONE);
    	resultListView.setVisibility(View.VISIBLE);
    }
    

    @Override
    protected Map getRequestParams() {
        Map params = new HashMap<String, String>();
        params.put("functionId", "FREE00002");
        // The campaign id taken from the FreePurchase passed in the intent.
        params.put("free_id", freePurchase.getFreeId());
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

		cancelBt.setOnClickListener(new FreePurchaseResultCancelListener(this, dialog));
	}

    @Override
    public void onError(String requestId, VolleyError error) {
        super.onError(requestId, error);
    }

    @Override
    public void onSuccess(String requestId, Object data) {
    	super.onSuccess(requestId, data);
    	// Two kinds of replies share this callback: qiang marks the join submitted from
    	// onActivityResult, and any other id is taken as the results request.
    	if (requestId.equals("qiang")) {
    		try {
                if (data != null && data instanceof BaseResponse) {
                    BaseResponse baseResponse = (BaseResponse) data;
                    if (baseResponse.getStatus() == 1) {
                        showWinDialog();
                        actionButton.setBackgroundResource(R.drawable.selector_btn_red);
                    	actionButton.setText(R.string.waitresult);
                    	// Removing the listener after a successful join keeps the button from
                    	// starting the join flow a second time.
                    	actionButton.setOnClickListener(null);
                    } else {
                        ToastUtils.showShortToast(this, baseResponse.getMessage());
                    }
                }
            }catch (Exception e) {
                
            }
		} else {
	        // Relies on every non-qiang reply being a FreePurchaseResultResponse, the class named
	        // in getResponseClass.
	        FreePurchaseResultResponse resultResponse = (FreePurchaseResultResponse) data;
	        if (resultResponse.getStatus() == 1) {
	        	// A new adapter is built for each results reply, replacing any list shown before.
	        	ResultListAdapter adapter = new ResultListAdapter(this,resultResponse.getResultList());
				resultListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
	        } else {
	        	ToastUtils.showShortToast(this, resultResponse.getMessage());
	        }
		}
    }

    @Override
    protected String getRequestMethod() {
        return "post";
    }

    @Override
    protected Class getResponseClass() {
        return FreePurchaseResultResponse.class;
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
		commitButton.setOnClickListener(new FreePurchaseResultDismissListener(this));
	}
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Only a RESULT_OK reply to the AddListActivity request submits the join, under request id
    	// qiang so onSuccess can tell it apart from the results request.
    	if (resultCode == Activity.RESULT_OK
                && requestCode == AddListActivity.initialPage) {
            ApiClient.getInstance(this).submitFreePurchase(
            		"qiang", 
                    this, freePurchase);
        }
    }
    
    
    @Override
	public void onClick(View v) {
		// The base class sees every click first, before the cases below.
		super.onClick(v);
		switch (v.getId()) {
		// The ib_menu_left view closes this screen.
		case R.id.ib_menu_left:
			finish();
			break;
		// Opens AddListActivity for a result; the join itself is sent only from onActivityResult.
		case R.id.free_button:
        	Intent intent = new Intent();
			intent.setClass(this, AddListActivity.class);
			startActivityForResult(intent,
					AddListActivity.initialPage);
			break;
		default:
			break;
		}
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_result);
        // Views must be found before initData writes the campaign fields into them.
        initViews();
        initData();
    }
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    if(dialog != null){
	    	dialog.dismiss();
	    }
	}

	/* Statistics */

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
