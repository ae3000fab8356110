/*
 * Handles the server's reply to the avatar upload by parsing the JSON text. On success it stores
 * the new avatar URL in the data manager and closes the upload screen. Status 10002 and 10003
 * clear all stored data and show the activity's single dialog, keeping the activity open. Every
 * other outcome, including malformed JSON, shows a failure toast and finishes.
 */
package com.zalvidor.mangoage.activity;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class HeadUploadSuccessListener implements Response.Listener {
    final UserHeadUploadActivity activity;

    HeadUploadSuccessListener(UserHeadUploadActivity activity) {
        this.activity = activity;
    }

    /**
     * Expects a body like {"status":1,"beans":"{\"url\":\"...\"}"}, where beans is read as text
     * and parsed again as JSON.
     */
    public void handleResponse(String response)  {
        activity.hideDialog();
        Log.i("ddd", response + "===success");
        try {
            Log.i("ddd", response + "===success" + response);
            JSONObject json = new JSONObject(response);
            int status = json.getInt("status");
            if (status == 1) {
                JSONObject obj = new JSONObject(json.getString("beans"));
                String headImageUrl = obj.getString("url");
                // The URL is stored only when it is valid text and contains "http"; anything else
                // counts as a failure.
                if (CommonUtils.isValidText(headImageUrl) && headImageUrl.contains("http")) {
                    MangoApplication.getInstance().getDataManager().userHeader.write(headImageUrl);
                    Toast.makeText(activity, "头像上传成功", Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            } else if (status == 10002) {
                MangoApplication.getInstance().getDataManager().clearAll();
                activity.singleDialog(activity, "single");
            } else if (status == 10003) {
                MangoApplication.getInstance().getDataManager().clearAll();
                activity.singleDialog(activity, "failure");
            } else {
                Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        } catch (JSONException e) {
            Toast.makeText(activity, "头像上传失败", Toast.LENGTH_SHORT).show();
            activity.finish();
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(Object o) {
        // The cast requires the request to deliver the body as a String; any other object throws
        // ClassCastException.
        handleResponse((String) o);
    }
}
