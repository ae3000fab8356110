/*
 * Handles the reply to a profile update from UserInfoSetActivity. Status 1 saves the displayed
 * birthday into the data manager's userBirthday, and 10002 and 10003 clear all stored data and
 * show the single dialog. Other statuses and network errors show a toast with the server or Volley
 * message.
 */
package com.zalvidor.mangoage.activity;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;

class UserInfoPostCallback implements ResponseCallback {
    final UserInfoSetActivity activity;

    UserInfoPostCallback(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String methodName, VolleyError volleyError) {
        Toast.makeText(activity, volleyError.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String methodName, Object result) {
        BaseResponse response = (BaseResponse) result;
        if (response.getStatus() == 1) {
            // The birthday is read from the text field when the reply arrives, so a change made
            // while the request was in flight is what gets saved.
            MangoApplication.getInstance().getDataManager().userBirthday.write(activity.birthdayText.getText().toString().trim());
            Toast.makeText(activity,"",Toast.LENGTH_SHORT).show();
        } else if (response.getStatus() == 10002) {
            MangoApplication.getInstance().getDataManager().clearAll();
            activity.singleDialog(activity,"single");
        } else if (response.getStatus() == 10003) {
            MangoApplication.getInstance().getDataManager().clearAll();
            activity.singleDialog(activity,"failure");
        } else {
            Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
