/*
 * Handles the registration check for the phone entered on the update binding screen. Status 1 with
 * user type 0 disables the send button and calls sendSMS. A non-zero type shows a fixed message in
 * the activity's error text instead of a toast. Any other status toasts the server's message, and
 * a network error toasts the neterror string.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.IsRegis;
import com.zalvidor.mangoage.util.ToastUtils;

final class BindPhoneUpDataRegisCallback implements com.zalvidor.mangoage.network.request.ResponseCallback {
    final BindPhoneUpDataActivity activity;

    BindPhoneUpDataRegisCallback(BindPhoneUpDataActivity bindphoneupdataactivity) {
        activity = bindphoneupdataactivity;
    }

    public void onError(String s, VolleyError volleyerror) {
        Toast.makeText(activity, activity.getResources().getString(R.string.neterror), Toast.LENGTH_SHORT).show();
    }

    public void onSuccess(String s, Object obj) {
        boolean flag = true;
        IsRegis response = (IsRegis) obj;
        if (response.getStatus() == 1) {
            // Only a user type of 0 lets the SMS step go ahead.
            if (response.getUtype().getUtype() != 0)
                flag = false;
            if (!flag) {
                // The message stays visible after the method returns, since nothing in this
                // callback hides it again.
                activity.txt2.setVisibility(View.VISIBLE);
                activity.txt2.setText("\u8BE5\u624B\u673A\u53F7\u5DF2\u7ECF\u7ED1\u5B9A\uFF0C\u8BF7\u66F4\u6362\u624B\u673A\u53F7\u540E\u7EE7\u7EED");
                return;
            } else {
                // The button is disabled before sendSMS so it cannot start a second send while the
                // first is pending.
                activity.btnsend.setEnabled(false);
                activity.sendSMS();
                return;
            }
        } else {
            ToastUtils.showShortToast(activity, response.getMessage());
            return;
        }
    }
}
