/*
 * Handles the reply to the gift request by branching on the SameResponse status. Status 1 is
 * success. Statuses 10002 and 10003 clear stored user data and open a single dialog in two
 * different modes. Any other status shows the server's message. The callback reaches the activity
 * and the dialog through its parent click listener and that listener's styler.
 */
package com.zalvidor.mangoage.activity.new2;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.TraeasureActivity;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class MyGiftExchangeCallback implements ResponseCallback {
    final MyGiftExchangeClickListener parent;

    MyGiftExchangeCallback(MyGiftExchangeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String tag, Object result) {
        SameResponse sameResponse = (SameResponse) result;
        // On success the toast is shown and the dialog is dismissed. TraeasureActivity's static
        // pager adapter is then told its data changed, so that the pages it backs are redrawn.
        if (sameResponse.getStatus() == 1) {
            ToastUtils.showShortToast(parent.parent.activity, "");
            parent.dialog.dismiss();
            TraeasureActivity instance = TraeasureActivity.instance;
            TraeasureActivity.pagerAdapter.notifyDataSetChanged();
        } else if (sameResponse.getStatus() == 10002) {
            // Stored data is cleared before the "single" dialog opens. Status 10003 does the same
            // but uses the "failure" mode.
            MangoApplication.getInstance().getDataManager().clearAll();
            parent.parent.activity.singleDialog(parent.parent.activity, "single");
        } else if (sameResponse.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            parent.parent.activity.singleDialog(parent.parent.activity, "failure");
        } else {
            ToastUtils.showShortToast(parent.parent.activity, sameResponse.getMessage());
        }
    }

    @Override
    public void onError(String tag, VolleyError error) {
        // Any Volley error shows the generic network-error string rather than the error's own
        // message.
        ToastUtils.showToast(parent.parent.activity, R.string.neterror);
    }
}
