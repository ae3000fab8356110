/*
 * Click handler that opens the auction rules page in the app's web page screen through
 * CommonUtils.openWebPage.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.util.CommonUtils;

// Referenced classes of package com.zalvidor.mangoage.activity:
//            AuctionActivity

class AuctionRuleListener
    implements android.view.View.OnClickListener
{

    final AuctionActivity activity;

    AuctionRuleListener(AuctionActivity auctionactivity)
    {
        activity = auctionactivity;
    }

    @Override
    public void onClick(View view)
    {
        // Passes a fixed title, the rules address, the WebStatus constant for this page and a
        // fixed string whose meaning is set by openWebPage.
        CommonUtils.openWebPage(activity, "\u62CD\u5356\u89C4\u5219", "http://f.shop.example/auction/rules/", WebStatus.PAGE_AUCTION_RULE, "700");
    }
}
