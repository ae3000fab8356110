/*
 * Shows one exchangeable item and lets the user trade coins for it. onCreate binds the views and
 * sends the tag1 request. onSuccess fills the name, stock, price, image and HTML description from
 * that response and keeps coin, goodsName, stock and imgUrl in fields. Those fields feed the tag2
 * parameters built in getRequestParams and the confirmation text of the buy dialog. A tag2
 * response dismisses the dialog, and on success reloads tag1 so the shown stock updates.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.MangoFanListDetails;
import com.zalvidor.mangoage.bean.MangoFanListDetailsResponse;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.util.UserSession;
import com.zalvidor.mangoage.view.CustomDialog2;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class MangoFanDetailsActivity extends BaseLoadingActivity implements View.OnClickListener {
    private TextView nameView;
    private Button buyButton;
    private TextView numView;
    private ImageView iconView;
    private WebView descWebView;
    private CustomDialog2 dialog;
    String userPhone;
    int coin;
    DisplayImageOptions imageOptions;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Once false, onRestart no longer offers the buy dialog. It is cleared the first time
     * onRestart gets past the session check, and after a successful exchange.
     */
    boolean canBuy = true;
    /**
     * Stock count from the last tag1 response. When it is 0, onRestart shows a toast instead of
     * the dialog.
     */
    int stock;
    private String goodsName, imgUrl;
    private String tag = MangoFanDetailsActivity.class.getSimpleName();

    private Spannable buildSpannable(String coin, String gname) {
        Spannable spannable = new SpannableString("" + "" + coin + "" + gname + "”现在换吗？");
        // Adds two orange spans. The first starts at a fixed offset and covers the coin text; the
        // second starts two characters after the coin ends and covers the goods name. Both ranges
        // therefore move with the coin's length: coin "50" gives spans starting at 12 and 16.
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_orange)), 12,
                12 + coin.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.btn_orange)), 14 + coin.length(),
                14 + coin.length() + gname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void initData() {
        setTitleCode(this, 3, getString(R.string.Title_Mango_Fan_Details));
        requestData("tag1", getResponseClass());
    }

    private void initViews() {
    }

    private void findViews() {
        nameView = (TextView) findViewById(R.id.manguofan_details_name);
        buyButton = (Button) findViewById(R.id.manguofan_details_button);
        numView = (TextView) findViewById(R.id.manguofan_details_num);
        iconView = (ImageView) findViewById(R.id.manguofan_details_icon);
        descWebView = (WebView) findViewById(R.id.manguofan_details_descrip_webview);
    }

    @Override
    protected Map<String, Object> getRequestParams() {
        // Holds one parameter map per request tag. tag1 fetches the item by the id extra that
        // MangoFanActivity.onItemClick writes (0 if absent); tag2 submits the exchange with the
        // delivery details kept in UserSession.
        Map<String, Object> tag1 = new HashMap<String, Object>();
        Map<String, Object> params = new HashMap<String, Object>();
        tag1.put("functionId", "");
        tag1.put("", MangoFanDetailsActivity.this.getIntent().getIntExtra("", 0));
        tag1.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        params.put("tag1", tag1);
        Map<String, Object> tag2 = new HashMap<String, Object>();
        tag2.put("functionId", "");
        tag2.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        tag2.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
        tag2.put("", MangoFanDetailsActivity.this.getIntent().getIntExtra("", 0));
        // These values come from fields that onSuccess fills from the tag1 response, so they are 0
        // or null until the details have loaded.
        tag2.put("total", coin);
        tag2.put("name", goodsName);
        tag2.put("imgUrl", imgUrl);
        tag2.put("consignee", UserSession.getAddConsignee());
        tag2.put("address", UserSession.getAddress());
        tag2.put("phone", UserSession.getPhone());
        params.put("tag2", tag2);
        return params;
    }

    private void showBuyDialog() {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_mangofan, null);
        // Kept in a field because the tag2 branch of onSuccess dismisses it.
        dialog = new CustomDialog2(this, layout, R.style.mystyle);
        dialog.show();
        // Fills the title and the coloured confirmation text after show(), using the price and
        // name from the last tag1 response.
        setupDialog(layout, R.string.Dialog_Remind, dialog, buildSpannable(coin + "", goodsName));
        Button quxiao = (Button) layout.findViewById(R.id.dialog_bt_left);
        Button queding = (Button) layout.findViewById(R.id.dialog_bt_right);
        quxiao.getPaint().setFakeBoldText(true);
        queding.getPaint().setFakeBoldText(true);
        quxiao.setText("");
        queding.setText("");

        quxiao.setOnClickListener(new MangoFanDetailsCloseListener(this));
        queding.setOnClickListener(new MangoFanDetailsSameClickListener(this));
    }

    public void setupDialog(View layout, int title, Dialog dialog, Spannable content) {
        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
        LinearLayout llCancel = (LinearLayout) layout.findViewById(R.id.ll_cancel);
        tvTitle.setText(title);
        tvContent.setText(content);
        // The cancel row gets a listener that holds this dialog instance.
        llCancel.setOnClickListener(new MangoFanDetailsCancelListener(this, dialog));
    }

    @Override
    public void onSuccess(final String tag, Object data) {
        super.onSuccess(tag, data);
        // The tag decides which response type data holds: tag1 carries a
        // MangoFanListDetailsResponse, tag2 a SameResponse.
        if (tag.equals("tag1")) {
            MangoFanListDetailsResponse response = (MangoFanListDetailsResponse) data;
            if (response.getStatus() == 1) {
                MangoFanListDetails details = response.getDetails();
                coin = details.getCoin();
                goodsName = details.getGname();
                stock = details.getCountt();
                imgUrl = details.getImgUrl();
                nameView.setText("" + details.getGname());
                numView.setText("" + stock);
                buyButton.getPaint().setFakeBoldText(true);
                buyButton.setText(details.getCoin() + "");
                imageLoader.displayImage(details.getImgUrl(), iconView, imageOptions);
                // A wide viewport with overview mode, plus single-column layout, makes the
                // description HTML fit the screen width. Zoom is supported, but the built-in
                // controls stay hidden.
                WebSettings set = descWebView.getSettings();
                set.setUseWideViewPort(true);
                set.setLoadWithOverviewMode(true);
                set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


                set.setAppCacheEnabled(true);// 启用H5应用缓存
                set.setCacheMode(WebSettings.LOAD_DEFAULT);// 设置网页加载的缓存方式
                set.setJavaScriptEnabled(true);
                set.setAllowFileAccess(true); // 设置可以访问文件
                set.setBuiltInZoomControls(false); // 不使用内置的缩放控件
                set.setSupportZoom(true); // 设置支持缩放
                set.setSavePassword(false);
                descWebView.loadDataWithBaseURL(null, details.getDescrip(), "text/html", "UTF-8", null);
                // The buy button only gets its listener once the details have loaded with status
                // 1.
                buyButton.setOnClickListener(new MangoFanDetailsExchangeListener(this));
            } else if (response.getStatus() == 10002) {
                MangoApplication.getInstance().getDataManager().clearAll();
                singleDialog(this, "single");
            } else if (response.getStatus() == 10003) {
                MangoApplication.getInstance().getDataManager().clearAll();
                singleDialog(this, "failure");
            }
        } else if (tag.equals("tag2")) {
            SameResponse response = (SameResponse) data;
            if (response.getStatus() == 1) {
                // After a successful exchange the details are requested again so the shown stock
                // is current, and canBuy is cleared.
                requestData("tag1", getResponseClass());
                canBuy = false;
                ToastUtils.showShortToast(MangoFanDetailsActivity.this, "");
                dialog.dismiss();
            } else if (response.getStatus() == 10002) {
                // Every tag2 outcome dismisses the dialog. Statuses 10002 and 10003 also clear
                // stored data and show the single dialog under different keys.
                dialog.dismiss();
                MangoApplication.getInstance().getDataManager().clearAll();
                singleDialog(this, "single");
            } else if (response.getStatus() == 10003) {
                dialog.dismiss();
                MangoApplication.getInstance().getDataManager().clearAll();
                singleDialog(this, "failure");
            } else {
                ToastUtils.showShortToast(MangoFanDetailsActivity.this, response.getMessage());
                dialog.dismiss();
            }
        }
    }

    @Override
    protected String getRequestMethod() {
        return "post";
    }


    @Override
    protected Class getResponseClass() {
        return MangoFanListDetailsResponse.class;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mangofan_details);
        imageOptions = ImageOptions.createDisplayOptions();
        // Views are bound before initData sends the request, since onSuccess writes into them.
        findViews();
        initViews();
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsFacade.onPageEnd(tag,
                StatisticsUtils.getPageId(this), "", "", "");
    }

    @Override
    protected void onRestart() {
        // Runs before super.onRestart. When the session value matches userPhone and canBuy is
        // still set, canBuy is cleared first so this happens only once. The stock value then
        // decides between the buy dialog and an out-of-stock toast.
        if (UserSession.getMangoFan().equals(userPhone)) {
            if (canBuy) {
                canBuy = false;
                if (stock != 0) {
                    showBuyDialog();
                } else {
                    ToastUtils.showShortToast(this, "很遗憾，库存不足了！");
                }
            }
        }
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticsFacade.onPageStart(tag);
    }
}
