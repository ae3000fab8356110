/*
 * Checks the status of the SameResponse returned for an AAAActivity request. Status 1 needs
 * nothing. Statuses 10002 and 10003 clear all local data in the data manager and then open a
 * single dialog, keyed "single" or "failure". Any other status shows the server's message as a
 * toast.
 */
package com.zalvidor.mangoage.activity;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class AaaResponseCallback implements ResponseCallback {
    final AAAActivity activity;

    AaaResponseCallback(AAAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String url, VolleyError errorMsg) {
    }

    @Override
    public void onSuccess(String url, Object requestObj) {
        // The cast assumes the request was made to return a SameResponse; any other reply type
        // throws ClassCastException here.
        SameResponse res = (SameResponse) requestObj;
        if (res.getStatus() != 1) {
            if (res.getStatus() == 10002) {
                MangoApplication.getInstance().getDataManager().clearAll();
                activity.singleDialog(activity, "single");
            } else if (res.getStatus() == 10003) {
                MangoApplication.getInstance().getDataManager().clearAll();
                activity.singleDialog(activity, "failure");
            } else {
                ToastUtils.showShortToast(activity, res.getMessage());
            }
        }
    }
}
