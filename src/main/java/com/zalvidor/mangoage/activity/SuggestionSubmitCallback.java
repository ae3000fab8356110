/*
 * Handles the server reply to a suggestion submission started by SuggestionSubmitListener. Status
 * 1 starts the activity's submitTask. Errors and unknown statuses show a toast and re-enable the
 * submit button that the listener disabled, while 10002 and 10003 clear all stored data and show
 * the single dialog.
 */
package com.zalvidor.mangoage.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.SMSCodeResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;

class SuggestionSubmitCallback implements ResponseCallback {
    final SuggestionSubmitListener listener;

    SuggestionSubmitCallback(SuggestionSubmitListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String methodName, VolleyError volleyError) {
        Toast.makeText(listener.activity, "", Toast.LENGTH_SHORT).show();
        listener.activity.submitButton.setEnabled(true);
    }

    @Override
    public void onSuccess(String methodName, Object result) {
        SMSCodeResponse response = (SMSCodeResponse) result;
        if (response.getStatus() == 1) {
            // The submit button is not re-enabled on this path.
            listener.activity.submitTask.execute();
        } else if (response.getStatus() == 10002) {
            MangoApplication.getInstance().getDataManager().clearAll();
            listener.activity.singleDialog(listener.activity,"single");
        } else if (response.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            listener.activity.singleDialog(listener.activity,"failure");
        } else {
            Toast.makeText(listener.activity, "", Toast.LENGTH_SHORT).show();
            listener.activity.submitButton.setEnabled(true);
        }
    }
}
