/*
 * Applies the auction info response to AuctionInfoActivity. The first release becomes the current
 * one, the starting bid is derived from it, and the history list gets a new adapter. Both outcomes
 * hide the loading view, while success also dismisses the progress dialog. Status 10002 and 10003
 * clear the data manager and open a dialog, and other statuses toast the server message.
 */
package com.zalvidor.mangoage.activity.new2;

import android.view.View;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.adapter.AuctionReleaseAdapter;
import com.zalvidor.mangoage.bean.AuctionDetailBean;
import com.zalvidor.mangoage.bean.AuctionRelease;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

import java.util.List;

/**
 * 拍卖详情异步请求响应
 */
class AuctionInfoCallback implements ResponseCallback {
    final AuctionInfoActivity auctionInfoActivity;

    AuctionInfoCallback(AuctionInfoActivity auctionInfoActivity) {
        this.auctionInfoActivity = auctionInfoActivity;
    }

    @Override
    public void onError(String errorCode, VolleyError error) {
        auctionInfoActivity.hideLoadingView();
        // An error also ends the list's refresh indicator, even though nothing was loaded.
        auctionInfoActivity.listView.stopRefresh();
    }

    @Override
    public void onSuccess(String url, Object response) {
        auctionInfoActivity.hideLoadingView();
        auctionInfoActivity.dismissProgress();

        if (response == null) {
            return;
        }

        AuctionDetailBean bean = null;
        if (response instanceof AuctionDetailBean) {
            bean = (AuctionDetailBean) response;
        }

        if (bean.getStatus() == 1) {

            List<AuctionRelease> releases = bean.getBeans();

            // If the release list is empty, the panel, the prices and the adapter stay as they
            // were, and only the refresh is stopped.
            if (releases.size() > 0) {
                // 隐藏出价面板
                auctionInfoActivity.auctionPanel.setVisibility(View.GONE);
                // 恢复加价提示文字
                auctionInfoActivity.ideaText.setText(auctionInfoActivity.getResources().getString(R.string.auction_idea));
                // 记录当前发布
                auctionInfoActivity.currentRelease = releases.get(0);
                // 当前起拍价
                auctionInfoActivity.minPrice = auctionInfoActivity.currentRelease.getCoinMin();
                int coinWin = auctionInfoActivity.currentRelease.getCoinWin();

                // Starting price: with no winning bid yet, use coinMin but at least 10, and
                // otherwise use coinWin. For example, coinMin 5 gives 10, coinMin 80 gives 80, and
                // coinWin 300 gives 300. If countAuc is not 0, 50 is then added, so coinWin 300
                // with earlier bids starts at 350.
                if (coinWin == 0) {
                    if (auctionInfoActivity.minPrice < 10)
                        auctionInfoActivity.currentPrice = 10;
                    else
                        auctionInfoActivity.currentPrice = auctionInfoActivity.minPrice;
                } else {
                    auctionInfoActivity.currentPrice = coinWin;
                }
                // 判断出价基数
                if (auctionInfoActivity.currentRelease.getCountAuc() != 0)
                    auctionInfoActivity.currentPrice += 50;
                // 显示拍卖历史记录
                auctionInfoActivity.adapter = new AuctionReleaseAdapter(auctionInfoActivity);
                // A new adapter is built on each success, so the list shows only this response's
                // releases and does not add them to the old ones.
                auctionInfoActivity.adapter.addItems(releases);
                auctionInfoActivity.listView.setAdapter(auctionInfoActivity.adapter);
                auctionInfoActivity.adapter.notifyDataSetChanged();
            }

            // The refresh stops on status 1 whether or not releases came back, but the status
            // 10002, 10003 and other branches never stop it.
            auctionInfoActivity.listView.stopRefresh();
        } else if (bean.getStatus() == 10002) {
            MangoApplication.getInstance().getDataManager().clearAll();
            auctionInfoActivity.singleDialog(auctionInfoActivity, "single");


        } else if (bean.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            auctionInfoActivity.singleDialog(auctionInfoActivity, "failure");


        } else {
            // 拍卖接口出错
            ToastUtils.showShortToast(auctionInfoActivity, bean.getMessage());
        }
    }
}
