// Stand-in for the Weibo SDK's user model (com.sina.weibo.sdk.openapi.model), read from the users/show JSON.
package com.sina.weibo.sdk.openapi.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SinaUser {

    public String screen_name;
    public String profile_image_url;
    public String gender;
    public String description;

    /** null when the text is not a JSON object; a missing field reads as "". */
    public static SinaUser parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            SinaUser user = new SinaUser();
            user.screen_name = object.optString("screen_name", "");
            user.profile_image_url = object.optString("profile_image_url", "");
            user.gender = object.optString("gender", "");
            user.description = object.optString("description", "");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }
}
