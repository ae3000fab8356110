/*
 * Static network settings. getBaseUrl resolves the API base from a system property, then the
 * string resource, then a built-in default. The other URLs are built by cutting "rest/" off that
 * base and appending a path. Every getter resolves the base again on each call, so a changed
 * property applies at once.
 */
package com.zalvidor.mangoage.util;

import android.content.Context;
import android.text.TextUtils;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;

import java.io.File;

/**
 * 网络设置：服务器接口地址（系统属性 mango.api.base，否则取应用自带的 R.string.mango_api_base），
 * 由它得出的上传、验证码和微信接口地址，以及请求里带的客户端标识
 */
public class ApiConfig {

    /** 打开网页时传地址用的 intent extra 键 */
    public static final String URL_BASE = "url";

    // The code hides these client identifiers (sent under a blanked key); they stay blank.
    public static final String CLIENT_TYPE = "";
    public static final String clientId = "";
    public static final String appId = "";
    public static final String appKey = "";

    /** Volley 的磁盘缓存目录，RequestManager 建队列时设置 */
    public static File cacheDir;

    /**
     * Last fallback, used when neither the property nor the resource gives a value.
     */
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8765/mango/rest/";

    /** 统计日志两次上传的最短间隔（毫秒） */
    private static final long UPLOAD_INTERVAL = 60 * 1000L;

    public static String getBaseUrl() {
        // An empty property counts as unset, the same as a missing one.
        String baseUrl = System.getProperty("mango.api.base");
        if (TextUtils.isEmpty(baseUrl)) {
            Context context = MangoApplication.getAppContext();
            // The context can be null before the application is set up; the resource step is then
            // skipped.
            if (context != null) {
                baseUrl = context.getString(R.string.mango_api_base);
            }
        }
        if (TextUtils.isEmpty(baseUrl)) {
            baseUrl = DEFAULT_BASE_URL;
        }
        return baseUrl;
    }

    /** 接口地址去掉末尾的 "rest/" */
    private static String getServerRoot() {
        String baseUrl = getBaseUrl();
        // Drops the last five characters. A base ending in "api/rest/" gives "api/". A base
        // shorter than five characters makes substring throw StringIndexOutOfBoundsException.
        return baseUrl.substring(0, baseUrl.length() - 5);
    }

    public static String getUploadUrl() {
        return getServerRoot() + "upload";
    }

    /**
     * Like the other derived URLs, built from the server root, not the REST base.
     */
    public static String getWeixinTokenUrl() {
        return getServerRoot() + "sns/oauth2/access_token";
    }

    public static String getWeixinUserInfoUrl() {
        return getServerRoot() + "sns/userinfo";
    }

    /** 用户协议：与 UserAgreementActivity 显示的是同一份 */
    public static String getAgreementUrl() {
        // A local asset, independent of the server setting.
        return "file:///android_asset/userAgreement.html";
    }

    /** 当前连的服务器 */
    public static String getEnvironment() {
        // Same value as getBaseUrl, resolved again on each call.
        return getBaseUrl();
    }

    /**
     * 60 * 1000 ms, so one minute.
     */
    public static long getUploadInterval() {
        return UPLOAD_INTERVAL;
    }
}
