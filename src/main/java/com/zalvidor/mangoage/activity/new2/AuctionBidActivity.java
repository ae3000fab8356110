/*
 * Shows the bid history of one auction. The name and end time come from the Intent. The records
 * come from an AuctionRecordFragment placed in fl_auction_records, and the total count arrives
 * through onRecordCount. If the end time has already passed, the auction-ended dialog opens over
 * the page.
 */
package com.zalvidor.mangoage.activity.new2;

import android.os.Bundle;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseActivity;
import com.zalvidor.mangoage.gift.AuctionRecordFragment;
import com.zalvidor.mangoage.gift.OnRecordCountListener;
import com.zalvidor.mangoage.util.DateFormatUtil;
import com.zalvidor.mangoage.util.DialogFactory;

import java.util.Date;

/**
 * 出价记录：一次拍卖的全部出价，拍卖已结束时提示去看其他拍品
 */
public class AuctionBidActivity extends BaseActivity implements OnRecordCountListener {

    private int auctionId;
    private int auctionType;
    private String auctionName;
    private int endTime;

    private TextView countText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_bid);
        auctionId = getIntent().getIntExtra("id", 0);
        auctionType = getIntent().getIntExtra("tpType", 0);
        auctionName = getIntent().getStringExtra("tpName");
        // endTime is in epoch seconds and is multiplied by 1000L, a long, because an int product
        // overflows: 1,700,000,000 × 1000 is far past Integer.MAX_VALUE. A missing extra gives 0,
        // which counts as long past and opens the ended dialog.
        endTime = getIntent().getIntExtra("endTime", 0);

        setTitleCode(this, 3, "出价记录");
        ((TextView) findViewById(R.id.tv_auction_tpName)).setText(auctionName);
        ((TextView) findViewById(R.id.tv_auction_endTime)).setText(DateFormatUtil.format(new Date(endTime * 1000L)));
        countText = (TextView) findViewById(R.id.tv_auction_countAuc);

        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the one already added, and adding it again would stack a second list.
        if (savedInstanceState == null) {
            // 记录页的两个编号参数存在同一个键下，两处都传拍卖编号
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_auction_records, AuctionRecordFragment.newInstance(auctionId, auctionId, auctionType))
                    .commit();
        }

        // 拍卖已结束：提示去看其他拍品
        if (endTime * 1000L < System.currentTimeMillis()) {
            new DialogFactory().showAuctionEndDialog(this, new AuctionBidDialogListener(this));
        }
    }

    @Override
    public void onRecordCount(int count) {
        // The count is passed as text into the auction_count format string.
        countText.setText(getString(R.string.auction_count, String.valueOf(count)));
    }
}
