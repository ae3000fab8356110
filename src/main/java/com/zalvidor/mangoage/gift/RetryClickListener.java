/*
 * Retries the fan home load: it shows loading, hides the retry view and calls loadData again, and
 * a further error there puts up a new retry view.
 */
package com.zalvidor.mangoage.gift;

import android.view.View;
import android.widget.TextView;

/**
 * 重试的点击事件
 */
class RetryClickListener implements View.OnClickListener {
    final MangoFanFragment fragment;
    final TextView retryView;


    RetryClickListener(MangoFanFragment fragment, TextView retryView) {
        this.fragment = fragment;
        this.retryView = retryView;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading();
        retryView.setVisibility(View.GONE);
        fragment.loadData();
    }
}
