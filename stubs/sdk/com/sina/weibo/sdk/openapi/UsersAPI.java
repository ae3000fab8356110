// Stand-in for the Weibo SDK's com.sina.weibo.sdk.openapi.UsersAPI. The Weibo open API is not reached:
// show() answers with a user record that holds only the uid the app asked for (no name, picture or gender),
// so the sign-in goes on with the uid Weibo signed in with.
package com.sina.weibo.sdk.openapi;

import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {

    public UsersAPI(Oauth2AccessToken accessToken) {
    }

    /** Answers later on the main thread, as the real request does. */
    public void show(final long uid, final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete("{\"id\":" + uid + ",\"idstr\":\"" + uid + "\"}");
            }
        });
    }
}
