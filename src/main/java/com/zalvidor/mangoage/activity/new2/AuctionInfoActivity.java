/*
 * Runs the auction detail page: an XListView of releases and an overlay bid panel. onCreate reads
 * the auction id, wires views and listeners in initViews, covers the screen and calls refreshData,
 * which pull-to-refresh also uses. The answer goes to AuctionInfoCallback. Most fields are
 * package-private, so the callbacks and click listeners in this package can reach the current
 * release, the prices and the panel views. submitBid sends currentPrice against currentRelease's
 * id, and onBidButtonClick opens the panel.
 */
package com.zalvidor.mangoage.activity.new2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseActivity;
import com.zalvidor.mangoage.adapter.AuctionReleaseAdapter;
import com.zalvidor.mangoage.bean.AuctionDetailBean;
import com.zalvidor.mangoage.bean.AuctionRelease;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.libs.widget.xlistview.XListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 拍卖详情：拍品的发布记录列表和出价面板
 */
public class AuctionInfoActivity extends BaseActivity {

    /** 发布记录列表 */
    XListView listView;
    AuctionReleaseAdapter adapter;
    /** 当前发布（列表第一项） */
    AuctionRelease currentRelease;
    /** 起拍价 */
    int minPrice;
    /** 当前出价 */
    int currentPrice;
    /** 是否已加价 */
    boolean ideaAdded;

    /** 出价面板 */
    View auctionPanel;
    /** 面板中的加减价区域 */
    View bidLayout;
    /** 芒果币不足提示 */
    View coinTipLayout;
    /** 出价失败重试提示 */
    View retryLayout;
    TextView priceText;
    TextView ideaText;
    TextView messageText;
    Button actionButton;

    /** 拍品编号 */
    private int auctionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_info);
        auctionId = getIntent().getIntExtra("id", 0);
        initViews();
        // The cover goes up before the first request; refreshData posts with showLoading false, so
        // this cover, not the waiting dialog, marks the first load.
        setLoadingView();
        refreshData();
    }

    private void initViews() {
        setTitleCode(this, 3, "拍卖详情");
        listView = (XListView) findViewById(R.id.lv_auction_info);
        // Loading more at the bottom is off; only the pull-down refresh is wired.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(new AuctionInfoRefreshListener(this));

        auctionPanel = findViewById(R.id.ll_auction_panel);
        bidLayout = findViewById(R.id.ll_auction_bid);
        coinTipLayout = findViewById(R.id.ll_auction_coin_tip);
        retryLayout = findViewById(R.id.ll_auction_retry);
        priceText = (TextView) findViewById(R.id.tv_auction_price);
        ideaText = (TextView) findViewById(R.id.tv_auction_idea);
        messageText = (TextView) findViewById(R.id.tv_auction_message);
        actionButton = (Button) findViewById(R.id.bt_auction_action);

        findViewById(R.id.bt_auction_add).setOnClickListener(new AddIdeaClickListener(this));
        findViewById(R.id.bt_auction_sub).setOnClickListener(new SubIdeaClickListener(this));
        findViewById(R.id.bt_auction_cancel).setOnClickListener(new BidCancelClickListener(this));
        findViewById(R.id.tv_auction_address).setOnClickListener(new AddressManageClickListener(this));
        actionButton.setOnClickListener(new BidClickListener(this));
    }

    /**
     * 加载拍品详情（下拉刷新也走这里）
     */
    void refreshData() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "");
        params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        params.put("token", MangoApplication.getInstance().getCurrentUser().getToken());
        // Sends the page's auction id, while a bid in submitBid uses the id of currentRelease.
        params.put("aucid", auctionId);
        post(false, "auctioninfo", params, new AuctionInfoCallback(this), AuctionDetailBean.class);
    }

    /**
     * 提交当前出价
     */
    void submitBid() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "");
        params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        params.put("token", MangoApplication.getInstance().getCurrentUser().getToken());
        // currentRelease must be set before this call, since getId() is called on it directly;
        // onBidButtonClick returns early while it is null.
        params.put("aucid", currentRelease.getId());
        params.put("coin", currentPrice);
        // Unlike refreshData, the bid shows the waiting dialog, which dismissProgress can close.
        post(true, "bid", params, new BidResultCallback(this), BaseResponse.class);
    }

    /**
     * 隐藏面板里的各个提示，由调用方再显示需要的那一个
     */
    void resetBidState() {
        // The panel itself keeps its visibility; only its inner parts are hidden.
        bidLayout.setVisibility(View.GONE);
        coinTipLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
    }

    void dismissProgress() {
        hideDialog();
    }

    /**
     * 列表中的出价按钮：打开出价面板，显示当前出价
     */
    public void onBidButtonClick(Button bidButton) {
        // Returns while no release has loaded, so the panel never opens without something to bid
        // on.
        if (currentRelease == null) {
            return;
        }
        resetBidState();
        bidLayout.setVisibility(View.VISIBLE);
        actionButton.setText("确定");
        priceText.setText(currentPrice + "");
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 0.0f, 1.0f);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f);
        // Alpha and both scales run together from 0 to 1 over 500 ms. The panel starts fully
        // transparent, so making it visible after start shows no flash.
        ObjectAnimator.ofPropertyValuesHolder(auctionPanel, alphaHolder, scaleXHolder, scaleYHolder)
                .setDuration(500).start();
        auctionPanel.setVisibility(View.VISIBLE);
    }
}
