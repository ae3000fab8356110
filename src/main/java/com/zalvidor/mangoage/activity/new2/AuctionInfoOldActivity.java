/*
 * Shows one auction's summary. onCreate reads the auction id from the Intent and wires the panel,
 * price and navigation buttons to listener objects, each built with this activity. It then posts
 * an "auctioninfo" request whose answer is parsed as AuctionDetailBean. applyOldAuctionInfo copies
 * the first release of such an answer into the id, goods and price fields and fills the summary
 * views. The action button finishes the screen with result code 111, and only when its text reads
 * "去赚取".
 */
package com.zalvidor.mangoage.activity.new2;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseActivity;
import com.zalvidor.mangoage.bean.AuctionDetailBean;
import com.zalvidor.mangoage.bean.AuctionRelease;
import com.zalvidor.mangoage.util.DateFormatUtil;
import com.zalvidor.mangoage.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍卖详情（旧版）：拍品概要，展开的出价面板，出价记录和拍品详情入口
 */
public class AuctionInfoOldActivity extends BaseActivity {

    /** 出价面板 */
    View detailPanel;
    /** 拍品概要 */
    View summaryLayout;
    /** 芒果币不足提示 */
    View coinTipLayout;
    Button actionButton;
    TextView priceText;
    /** 出价下限（起拍价） */
    int coinLimit;
    /**
     * Proposed bid shown in priceText, set from the release in applyOldAuctionInfo.
     */
    int currentPrice;

    int auctionGid;
    int auctionId;
    int auctionType;
    String auctionName;
    int endTime;

    private ImageView logoImage;
    private TextView nameText;
    private TextView coinWinText;
    private TextView endTimeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_info_old);
        // Defaults to 0 when the extra is missing; the id is sent as aucid and later replaced by
        // the id in the answer.
        auctionId = getIntent().getIntExtra("id", 0);
        initViews();
        requestInfo();
    }

    private void initViews() {
        setTitleCode(this, 3, "拍卖详情");
        detailPanel = findViewById(R.id.ll_auction_detail_panel);
        summaryLayout = findViewById(R.id.ll_auction_summary);
        coinTipLayout = findViewById(R.id.ll_auction_coin_tip);
        actionButton = (Button) findViewById(R.id.bt_auction_action);
        priceText = (TextView) findViewById(R.id.tv_auction_price);
        logoImage = (ImageView) findViewById(R.id.iv_auction_tpLogo);
        nameText = (TextView) findViewById(R.id.tv_auction_tpName);
        coinWinText = (TextView) findViewById(R.id.tv_auction_coinWin);
        endTimeText = (TextView) findViewById(R.id.tv_auction_endTime);

        // Each listener is built with this activity; the panel views and price fields are
        // package-visible for code in this package.
        findViewById(R.id.bt_auction_show_panel).setOnClickListener(new ShowPanelClickListener(this));
        findViewById(R.id.bt_auction_hide_panel).setOnClickListener(new HidePanelClickListener(this));
        findViewById(R.id.iv_auction_panel_close).setOnClickListener(new HidePanelOldClickListener(this));
        findViewById(R.id.bt_auction_add).setOnClickListener(new IncreaseClickListener(this));
        findViewById(R.id.bt_auction_sub).setOnClickListener(new DecreaseClickListener(this));
        findViewById(R.id.rl_look_all_price).setOnClickListener(new AuctionBidOpenClickListener(this));
        findViewById(R.id.rl_look_auction_detail).setOnClickListener(new AuctionDetailOpenClickListener(this));
        // Unlike the buttons above, the action button is handled by this activity's own onClick.
        actionButton.setOnClickListener(this);
    }

    /**
     * uid and token come from the current user; the answer goes to AuctionInfoOldCallback.
     */
    private void requestInfo() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("functionId", "");
        params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
        params.put("token", MangoApplication.getInstance().getCurrentUser().getToken());
        params.put("aucid", auctionId);
        post(true, "auctioninfo", params, new AuctionInfoOldCallback(this), AuctionDetailBean.class);
    }

    /**
     * 显示拍品概要，记下打开出价记录和拍品详情所需的值
     */
    static void applyOldAuctionInfo(AuctionInfoOldActivity activity, AuctionDetailBean bean) {
        // Static and given the activity explicitly, so it writes the activity's fields from
        // outside an instance. An answer with no releases leaves every field and view unchanged;
        // otherwise only the first release is used.
        List<AuctionRelease> releases = bean.getBeans();
        if (releases == null || releases.size() == 0) {
            return;
        }
        AuctionRelease release = releases.get(0);
        // auctionId is replaced by the id the server returns for that release.
        activity.auctionId = release.getId();
        activity.auctionGid = release.getTpGid();
        activity.auctionType = release.getTpType();
        activity.auctionName = release.getTpName();
        activity.endTime = release.getEndTime();
        activity.coinLimit = release.getCoinMin();
        // 无人出价时从起拍价开始，否则在最高价上加 50
        if (release.getCoinWin() == 0) {
            activity.currentPrice = release.getCoinMin();
        } else {
            activity.currentPrice = release.getCoinWin() + 50;
        }
        ImageLoader.getInstance().displayImage(release.getTpLogo(), activity.logoImage,
                ImageOptions.createDisplayOptions());
        activity.nameText.setText(release.getTpName());
        activity.coinWinText.setText(release.getCoinWin() + "芒果币");
        // endTime is in seconds; multiplying by the long 1000L keeps the product from overflowing
        // int, since 1,500,000,000 seconds is far beyond int range once in milliseconds.
        activity.endTimeText.setText(DateFormatUtil.format(new Date(release.getEndTime() * 1000L)));
        // Concatenating with "" turns the int into text; setText(int) would instead look it up as
        // a string resource id.
        activity.priceText.setText(activity.currentPrice + "");
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handling runs first for every click.
        super.onClick(v);
        if (v.getId() == R.id.bt_auction_action) {
            // 芒果币不足时去赚取
            if (actionButton.getText().toString().equals("去赚取")) {
                // The caller receives 111 in onActivityResult once this screen finishes.
                setResult(111);
                finish();
            }
        }
    }
}
