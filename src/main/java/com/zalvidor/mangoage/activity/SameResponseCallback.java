/*
 * Handles the server reply to a profile request from UserInfoSetActivity, keyed on the
 * SameResponse status. Status 1 shows a toast built from the toast_my layout. Statuses 10002 and
 * 10003 clear all stored data and open the activity's single dialog with "single" or "failure",
 * and any other status shows the server message. Network errors are ignored.
 */
package com.zalvidor.mangoage.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.SameResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class SameResponseCallback implements ResponseCallback {
    final UserInfoSetActivity activity;

    SameResponseCallback(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String methodName, VolleyError volleyError) {
    }

    @Override
    public void onSuccess(String methodName, Object result) {
        // The cast requires the request to have been made with SameResponse as its response type.
        SameResponse dd = (SameResponse) result;
        if (dd.getStatus() == 1) {

            LayoutInflater inflater = activity.getLayoutInflater();

            View layout = inflater.inflate(R.layout.toast_my,
                    null);

            Toast toast=new Toast(activity.getApplicationContext());
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 500);

            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        } else if (dd.getStatus() == 10002) {
            MangoApplication.getInstance().getDataManager().clearAll();
            activity.singleDialog(activity,"single");
        } else if (dd.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            activity.singleDialog(activity,"failure");
        }else {
            ToastUtils.showShortToast(activity, dd.getMessage());
        }
    }
}
