/*
 * Handles the reply to the dialog's SMS code request and drives the send button's state. Status 1
 * disables the button, starts the activity's countdown, and stores the returned beans as the code
 * along with the phone it was sent to. Status 0 shows the message and re-enables the button.
 * Status 99993 reads the message as a wait in seconds. Any other status reports failure and
 * re-enables the button.
 */
package com.zalvidor.mangoage.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.bean.SMSCodeResponse;
import com.zalvidor.mangoage.util.ToastUtils;

final class BindPhoneDialogSmsCallback implements com.zalvidor.mangoage.network.request.ResponseCallback {
    final BindPhoneDialogActivity activity;

    BindPhoneDialogSmsCallback(BindPhoneDialogActivity bindphonedialogactivity) {
        activity = bindphonedialogactivity;
    }

    public void onError(String s, VolleyError volleyerror) {
        // With a null error, the button is re-enabled without a toast. Otherwise a fixed failure
        // toast is shown as well.
        if (volleyerror == null) {
            activity.btnsend.setEnabled(true);
            return;
        } else {
            Toast.makeText(activity, "\u77ED\u4FE1\u9A8C\u8BC1\u7801\u53D1\u9001\u5931\u8D25", Toast.LENGTH_SHORT).show();
            activity.btnsend.setEnabled(true);
            return;
        }
    }

    public void onSuccess(String s, Object obj) {
        SMSCodeResponse response = (SMSCodeResponse) obj;
        if (response.getStatus() == 1) {
            Toast.makeText(activity, "\u77ED\u4FE1\u9A8C\u8BC1\u7801\u5DF2\u53D1\u9001", Toast.LENGTH_SHORT).show();
            activity.btnsend.setEnabled(false);
            // This starts the activity's own timer, which must already be built. Its finish
            // re-enables the button disabled just above.
            activity.getcodeTimer.start();
            activity.code = response.getBeans();
            // Records the number the code was sent to, trimmed as shown in the field, including
            // any spaces the text watcher inserted.
            activity.currentPhone = activity.etphone.getText().toString().trim();
            return;
        }
        if (response.getStatus() == 0) {
            ToastUtils.showShortToast(activity, response.getMessage());
            activity.btnsend.setEnabled(true);
            return;
        }
        if (response.getStatus() == 99993) {
            Toast.makeText(activity, (new StringBuilder(String.valueOf(response.getMessage()))).append("\u79D2\u540E\u77ED\u4FE1\u9A8C\u8BC1\u7801\u91CD\u53D1").toString(), Toast.LENGTH_SHORT).show();
            // The message must parse as an integer, or valueOf throws. For example, "45" starts a
            // 45000 ms retry timer that ticks every second. A value of 0 or less starts no timer
            // and leaves the button as it was.
            if (Integer.valueOf(response.getMessage()).intValue() > 0)
                (new BindPhoneDialogRetryTimer(this, Integer.valueOf(response.getMessage()).intValue() * 1000, 1000L)).start();
            return;
        }
        // Any status other than 1, 0 or 99993 ends here.
        Toast.makeText(activity, "\u77ED\u4FE1\u9A8C\u8BC1\u7801\u53D1\u9001\u5931\u8D25", Toast.LENGTH_SHORT).show();
        activity.btnsend.setEnabled(true);
    }
}
