/*
 * Shows one item's description. The view count comes from the Intent. A progress cover goes up,
 * and an "auctiondetail" post hands its answer to AuctionDetailCallback. applyAuctionDetail writes
 * a result into the page: the end-time line and the description HTML in the WebView.
 */
package com.zalvidor.mangoage.activity.new2;

import android.os.Bundle;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseActivity;
import com.zalvidor.mangoage.bean.AuctionDetailInfo;
import com.zalvidor.mangoage.bean.AuctionDetailInfoBean;
import com.zalvidor.mangoage.util.DateFormatUtil;
import com.tencent.smtt.sdk.WebView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 拍品详情：拍品的图文说明
 */
public class AuctionDetailActivity extends BaseActivity {

    private WebView webView;
    private TextView expireText;
    private int auctionGid;
    private int auctionType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_detail);
        auctionGid = getIntent().getIntExtra("tpGid", 0);
        auctionType = getIntent().getIntExtra("tpType", 0);
        // Missing extras become 0, and the view count then reads "0次围观".
        int countBrowse = getIntent().getIntExtra("countBrowse", 0);

        setTitleCode(this, 3, "拍品详情");
        ((TextView) findViewById(R.id.tv_auction_countBrowse)).setText(countBrowse + "次围观");
        expireText = (TextView) findViewById(R.id.tv_auction_endTime);
        webView = (WebView) findViewById(R.id.webView);
        webView.setWebViewClient(new AuctionDetailWebViewClient(this));

        // The request posts with showLoading false, so this cover alone marks the wait.
        setLoadingView();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "");
        params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        params.put("token", MangoApplication.getInstance().getCurrentUser().getToken());
        params.put("tpGid", auctionGid);
        params.put("tpType", auctionType);
        post(false, "auctiondetail", params, new AuctionDetailCallback(this), AuctionDetailInfoBean.class);
    }

    /**
     * 显示拍品说明（HTML）和截止时间
     */
    static void applyAuctionDetail(AuctionDetailActivity activity, AuctionDetailInfo info) {
        // A static that takes the activity as an argument; a null info changes nothing.
        if (info == null) {
            return;
        }
        // An expire_time of 0 leaves the end-time text as the layout set it. Otherwise the seconds
        // become milliseconds in a long before formatting.
        if (info.getExpire_time() != 0) {
            activity.expireText.setText(DateFormatUtil.format(new Date(info.getExpire_time() * 1000L)));
        }
        if (info.getDescrip() != null) {
            // The description is loaded as a UTF-8 HTML string with a null base URL, not fetched
            // from an address.
            activity.webView.loadDataWithBaseURL(null, info.getDescrip(), "text/html", "utf-8", null);
        }
    }
}
