/*
 * Shows one gift item taken from the intent and lets the user give it away by sharing a link.
 * onCreate inflates the layout, finds the views, attaches listeners and then fills the screen from
 * the TraeasureList extra. getRequestParams, getRequestMethod and getResponseClass describe a post
 * for BaseLoadingActivity, keyed by "tag3", and onSuccess and onError react to that tag. A reply
 * with status 1 builds share parameters from the returned link and opens ShareLauncher. Other
 * statuses cancel the loading dialog and then either clear stored data and show a dialog or show
 * the server's message.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.GiftGDResponse;
import com.zalvidor.mangoage.bean.GiveResponse;
import com.zalvidor.mangoage.bean.ShareGoods;
import com.zalvidor.mangoage.bean.ShareParams;
import com.zalvidor.mangoage.bean.TraeasureList;
import com.zalvidor.mangoage.libs.share.ShareLauncher;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.Map;

public class GiftGDetailsActivity extends BaseLoadingActivity implements View.OnClickListener {

    private TextView nameText;
    private TextView updateTimeText;
    private TextView endTimeText;
    private ImageView iconView;
    private WebView descripWebView;
    Button button2, button3, button4;
    DisplayImageOptions displayOptions;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private Button button1;
    TraeasureList traeasureList;
    String payConfig;
    Dialog loadingDialog;
    private String tag = GiftGDetailsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_details);
        displayOptions = ImageOptions.createDisplayOptions();
        bindViews();
        bindListeners();
        bindData();
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        Map<String, Object> rs = new HashMap<String, Object>();
        Map<String, Object> params3 = new HashMap<String, Object>();
        params3.put("functionId", "");
        params3.put("pid", traeasureList.getPid());
        params3.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        params3.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        params3.put("num", 6);
        params3.put("title", traeasureList.getMname());
        params3.put("imgUrl", traeasureList.getMurl());
        params3.put("intro", traeasureList.getMintro());
        params3.put("tpuid", traeasureList.getTpuid());
        params3.put("itemType", traeasureList.getPtype());
        params3.put("itemId", traeasureList.getGid());
        params3.put("pageId", "033");
        rs.put("tag3", params3);
        return rs;
    }

    @Override
    protected String getRequestMethod() {
        return "post";
    }

    @Override
    public void onPause() {
        super.onPause();
        // The ternaries report empty id and type values when traeasureList is null, so this call
        // does not dereference a missing item.
        StatisticsFacade.onPageEnd(tag, StatisticsUtils.getPageId(this), "", traeasureList != null ? "" + traeasureList.getGid() : "", traeasureList != null ? "" + traeasureList.getPtype() : "");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(tag);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSuccess(String tag, Object result) {
        super.onSuccess(tag, result);
        if (tag.equals("tag3")) {
            GiveResponse r = (GiveResponse) result;
            if (r.getStatus() == 1) {
                // button2.post queues the runnable on the UI thread, so it runs after this
                // callback returns.
                button2.post(new GiftDetailsRunnable(GiftGDetailsActivity.this));
                loadingDialog.cancel();
                // Focus on button2 and button4 is restored on success and on the last branch, but
                // not for 10002 or 10003.
                button2.setFocusable(true);
                button4.setFocusable(true);
                ShareParams sparams = new ShareParams();
                // the cdkey is the part of the share link after "cdkey="
                cdkey = r.getGive().getLink().split("cdkey=")[1];
                sparams.setTitle(r.getGive().getTitle());
                sparams.setUrl(r.getGive().getLink());
                sparams.setText(r.getGive().getDescrip());
                sparams.setImageNetUrl(r.getGive().getImgUrl());
                // Multiplying by the long 1000L forces long arithmetic, so 1,500,000,000 becomes
                // 1,500,000,000,000 without int overflow.
                sparams.setEndTime(traeasureList.getEndTime() * 1000L);
                // A new ShareLauncher is made for each successful reply. shareDonate then starts
                // the share with these parameters and a ShareGoods record built from the item
                // name, the reply's getCdkey(), the item id and the item type.
                shareHelper = new ShareLauncher(GiftGDetailsActivity.this);
                shareHelper.setCallback(new GiftGShareListener(GiftGDetailsActivity.this));
                shareHelper.shareDonate(sparams, new ShareGoods(traeasureList.getMname(), "", "" + r.getGive().getCdkey(), "" + traeasureList.getGid(), "" + traeasureList.getPtype()));
            } else if (r.getStatus() == 10002) {
                // For 10002 and 10003, clearAll empties the data manager before the dialog opens.
                // The two branches differ only in the string passed to singleDialog.
                loadingDialog.cancel();
                MangoApplication.getInstance().getDataManager().clearAll();
                singleDialog(this, "single");
            } else if (r.getStatus() == 10003) {
                loadingDialog.cancel();
                MangoApplication.getInstance().getDataManager().clearAll();
                singleDialog(this, "failure");
            } else {
                // Any other status re-enables focus and shows the server's message in a short
                // toast.
                loadingDialog.cancel();
                button2.setFocusable(true);
                button4.setFocusable(true);
                ToastUtils.showShortToast(this, r.getMessage());
            }

        }
    }

    @Override
    protected Class getResponseClass() {
        return GiftGDResponse.class;
    }

    private void bindListeners() {
        // Each button gets its own listener object bound to this activity. button3's listener may
        // be swapped later in bindData.
        button1.setOnClickListener(new GiftWebClickListener(GiftGDetailsActivity.this));
        button2.setOnClickListener(new GiftExchangeClickListener(GiftGDetailsActivity.this));
        button4.setOnClickListener(new GiftClickListener(GiftGDetailsActivity.this));
        button3.setOnClickListener(new GiftPayClickListener(GiftGDetailsActivity.this));
       
    }

    private void bindViews() {
        nameText = (TextView) findViewById(R.id.gift_details_name);
        button1 = (Button) findViewById(R.id.traeasure_item_button_1);
        button2 = (Button) findViewById(R.id.traeasure_item_button_2);
        button3 = (Button) findViewById(R.id.traeasure_item_button_3);
        button4 = (Button) findViewById(R.id.traeasure_item_button_4);
        updateTimeText = (TextView) findViewById(R.id.gift_details_updataTime);
        endTimeText = (TextView) findViewById(R.id.gift_details_endTime);
        iconView = (ImageView) findViewById(R.id.gift_details_icon);
        descripWebView = (WebView) findViewById(R.id.gift_details_descrip_webview);
        // These two layouts are the fields declared below bindViews, and this is the only place
        // they are assigned.
        unusedLayout = (RelativeLayout) findViewById(R.id.button_rl_unused);
        givingLayout = (RelativeLayout) findViewById(R.id.button_rl_giving);
    }

    private ShareLauncher shareHelper;
    /**
     * Assigned from the share link in onSuccess.
     */
    private String cdkey;
    private RelativeLayout unusedLayout;
    private RelativeLayout givingLayout;


    private void bindData() {
        setTitleCode(GiftGDetailsActivity.this, 3, getString(R.string.Title_Mango_Fan_Details));
        // The item is read from the "traeasureList" extra and used before the null check at the
        // switch, so the intent must carry it.
        traeasureList = (TraeasureList) getIntent().getSerializableExtra("traeasureList");

        nameText.setText("" + traeasureList.getMname());
        updateTimeText.setText("" + CommonUtils.formatTime(traeasureList.getUpdateTime() * 1000L));
        endTimeText.setText("" + CommonUtils.formatTime(traeasureList.getMexpireTime() * 1000L));
        button1.getPaint().setFakeBoldText(true);
        button1.setText("");
        button2.getPaint().setFakeBoldText(true);
        if (traeasureList != null) {
            // Status 2 hides the unused layout and shows the giving layout. -1, 0 and 1 hide only
            // the giving layout, and any other value leaves both as inflated.
            switch (traeasureList.getTpStatus()) {
                case -1:

                    givingLayout.setVisibility(View.GONE);
                    break;
                case 0:
                    givingLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    givingLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    unusedLayout.setVisibility(View.GONE);
                    givingLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;

            }
        }
        imageLoader.displayImage(traeasureList.getMlogo(), iconView, displayOptions);
        WebSettings settings = descripWebView.getSettings();
        // A wide viewport with overview mode fits the page to the screen width, and the
        // single-column layout reflows the text. Zoom is allowed without on-screen controls,
        // JavaScript is on and file access is off.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setSavePassword(false);
        // The item's HTML description is loaded as UTF-8 text/html with a null base URL and a null
        // history URL.
        descripWebView.loadDataWithBaseURL(null, traeasureList.getMdescrip(), "text/html", "UTF-8", null);

        // The online "PAY" value decides button3's behaviour. "0" replaces the pay listener from
        // bindListeners with GiftComingSoonListener, while "1" or any other value keeps it.
        payConfig = OnlineConfigAgent.getInstance().getConfigParams(GiftGDetailsActivity.this, "PAY");
        if (payConfig.equals("1")) {
        } else {
            if (payConfig.equals("0")) {
                button3.setOnClickListener(new GiftComingSoonListener(GiftGDetailsActivity.this));
            }
        }


    }

    @Override
    public void onError(String tag, VolleyError error) {
        if (tag.equals("tag3")) {
            loadingDialog.cancel();
            ToastUtils.showToast(this, R.string.neterror);
        }
    }
}
