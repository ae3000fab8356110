// Stand-in for the Weibo SDK's com.sina.weibo.sdk.openapi.model.ErrorInfo (an open-API error answer).
package com.sina.weibo.sdk.openapi.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {

    public String error = "";
    public String error_code = "";
    public String request = "";

    /** A message that is not JSON is kept as the error text. */
    public static ErrorInfo parse(String json) {
        ErrorInfo info = new ErrorInfo();
        if (json == null) {
            return info;
        }
        try {
            JSONObject object = new JSONObject(json);
            info.error = object.optString("error", "");
            info.error_code = object.optString("error_code", "");
            info.request = object.optString("request", "");
        } catch (JSONException e) {
            info.error = json;
        }
        return info;
    }

    @Override
    public String toString() {
        return "error: " + error + ", error_code: " + error_code + ", request: " + request;
    }
}
