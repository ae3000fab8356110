/*
 * Guards the exchange button. A stock of exactly zero shows an out-of-stock toast. A mango-coin
 * balance at least equal to the coin cost opens AddListActivity, so 100 against 100 passes. Any
 * other case shows a low-balance toast.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.util.UserSession;

class MangoFanDetailsExchangeListener implements View.OnClickListener {
    final MangoFanDetailsActivity activity;

    MangoFanDetailsExchangeListener(MangoFanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.stock == 0) {
            ToastUtils.showShortToast(activity, "礼品库存不足");
        } else if (UserSession.getMangob() >= activity.coin) {
            Intent intent = new Intent(activity, AddListActivity.class);
            // The current time in milliseconds, as a string, is stored in userPhone and sent as
            // the "mangofan" extra. canBuy is set before the screen opens.
            activity.userPhone = System.currentTimeMillis() + "";
            activity.canBuy = true;
            intent.putExtra("mangofan", activity.userPhone);
            activity.startActivity(intent);
        } else {
            ToastUtils.showShortToast(activity, "您的芒果币不足");
        }
    }
}
