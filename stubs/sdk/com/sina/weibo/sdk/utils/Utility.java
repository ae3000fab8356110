// Stand-in for the Weibo SDK's com.sina.weibo.sdk.utils.Utility (only decodeUrl, plain Java).
package com.sina.weibo.sdk.utils;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class Utility {

    /** Splits "a=1&b=2" on '&' and '=' and URL-decodes each part; a part without '=' is skipped. */
    public static Bundle decodeUrl(String s) {
        Bundle params = new Bundle();
        if (s == null) {
            return params;
        }
        for (String parameter : s.split("&")) {
            String[] v = parameter.split("=", 2);
            if (v.length < 2) {
                continue;
            }
            try {
                params.putString(URLDecoder.decode(v[0], "UTF-8"), URLDecoder.decode(v[1], "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                params.putString(v[0], v[1]);
            }
        }
        return params;
    }
}
