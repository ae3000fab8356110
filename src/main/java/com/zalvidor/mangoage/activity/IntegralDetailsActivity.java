/*
 * Shows one redeemed order, passed in as a serialized IntegralList under the "traeasureList"
 * extra. onCreate binds the views first, then fills them from that object, then attaches the copy
 * listener, so filling relies on bindViews having run. The order's jtype and site fields choose
 * what the lower text shows: a shipping order number, a phone value or a CD key. Only the CD-key
 * case keeps the use button visible and gives it a click listener. The loading-base hooks declare
 * a POST request with empty parameters and GiftJDResponse as the response type. onPause reports
 * the order's id and jtype to statistics.
 */
package com.zalvidor.mangoage.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.GiftJDResponse;
import com.zalvidor.mangoage.bean.IntegralList;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class IntegralDetailsActivity extends BaseLoadingActivity implements View.OnClickListener {

    private Button useButton;
    private TextView copyText, nameText, createTimeText, statusText, logisticsText;
    private WebView descripWebView;
    private ImageView iconView;
    DisplayImageOptions displayOptions;
    IntegralList integral;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    private String tag = IntegralDetailsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_details);

        displayOptions = ImageOptions.createDisplayOptions();
        bindViews();
        fillIntegralDetails();
        bindCopyListener();
    }

    /**
     * 页面填充
     */
    private void fillIntegralDetails() {
        // Every line below dereferences integral without a check, so the launching intent must
        // carry this extra.
        integral = (IntegralList) getIntent().getSerializableExtra("traeasureList");

        setTitleCode(this, 3, getString(R.string.Title_Integral_Order));

        nameText.setText(integral.getGname() + "");
        // 使用格式化好的日期显示
        createTimeText.setText("" + CommonUtils.formatTime(integral.getCreateTime() * 1000L));
        imageLoader.displayImage(integral.getImgUrl(), iconView, displayOptions);
        // Status 0 gets the first label, and any other value, including unknown codes, gets the
        // second.
        if (integral.getStatus() == 0) {
            statusText.setText("订单状态:" + "未发货");
        } else {
            statusText.setText("订单状态:" + "已发货");
        }
        useButton.getPaint().setFakeBoldText(true);// 加黑Button字体
        useButton.setText("");

        //设置WebView属性，能够执行Javascript脚本等
        WebSettings settings = descripWebView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 缓存相关
        settings.setAppCacheEnabled(true);// 支持缓存...
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);// 缓存

        // 其他设置
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);// 支持手势缩放
        settings.setSavePassword(false);// WebView保存密码已知安全漏洞

        // 加载描述内容
        descripWebView.loadDataWithBaseURL(null, integral.getDescrip(), "text/html", "UTF-8", null);
        // jtype 1 hides the button and shows the send order number, or an empty string when
        // isValidText rejects it.
        if (integral.getJtype() == 1) {
            useButton.setVisibility(View.GONE);
            if (CommonUtils.isValidText(integral.getSendOrdernum())) {
                logisticsText.setText(integral.getSendOrdernum() + "");
            } else {
                logisticsText.setText("");
            }
        } else {
            // For other jtypes, site 1 hides the button and shows the jphone value. Any other site
            // hides the status, shows the copy link and the CD key, and arms the use button.
            if (integral.getSite() == 1) {
                useButton.setVisibility(View.GONE);
                if (logisticsText != null && !logisticsText.equals("")) {
                    logisticsText.setText(integral.getJphone() + "");
                }

            } else {
                statusText.setVisibility(View.GONE);
                copyText.setVisibility(View.VISIBLE);
                if (logisticsText != null && !logisticsText.equals("")) {
                    logisticsText.setText(integral.getCdKey() + "");
                }

                // The listener receives this activity so it can reach the order and the views.
                useButton.setOnClickListener(new IntegralUseGiftClickListener(this));
            }
        }
    }

    /**
     * 复制监听
     */
    private void bindCopyListener() {
        // Runs after fillIntegralDetails, which may already have made copyText visible.
        copyText.setOnClickListener(new IntegralCopyCodeClickListener(this));
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        nameText = (TextView) findViewById(R.id.integral_details_name);
        useButton = (Button) findViewById(R.id.integral_details_button_use);
        copyText = (TextView) findViewById(R.id.integral_details_copy);
        createTimeText = (TextView) findViewById(R.id.integral_details_createTime);
        statusText = (TextView) findViewById(R.id.integral_details_orderStatus);

        logisticsText = (TextView) findViewById(R.id.integral_details_logisticsNum);
        iconView = (ImageView) findViewById(R.id.integral_details_icon);
        descripWebView = (WebView) findViewById(R.id.integral_details_descrip_webview);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected Map<String, Object> getRequestParams() {
        return new HashMap<String, Object>();
    }

    @Override
    public void onSuccess(String tag, Object obj) {
        super.onSuccess(tag, obj);
    }

    @Override
    protected String getRequestMethod() {
        return "post";
    }

    @Override
    protected Class getResponseClass() {
        return GiftJDResponse.class;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Statistics are reported only when the order object was read, so a null integral skips
        // the event instead of dereferencing it.
        if (integral != null) {
            StatisticsFacade.onPageEnd(tag, StatisticsUtils.getPageId(this), "", integral.getId() + "",
                    integral.getJtype() + "");
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        StatisticsFacade.onPageStart(tag);
    }
}
