/*
 * Holds one process-wide Volley queue, created lazily by getInstance. As a side effect of that
 * first call, it publishes the cache folder to ApiConfig.cacheDir. Callers then hand requests to
 * addToRequestQueue.
 */
package com.zalvidor.mangoage.network.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.zalvidor.mangoage.util.ApiConfig;

import java.io.File;

/**
 * 应用唯一的 Volley 请求队列；队列的磁盘缓存目录即 ApiConfig.cacheDir
 */
public class RequestManager {

    private static RequestManager instance;

    private RequestQueue requestQueue;

    private RequestManager(Context context) {
        // Volley keeps its disk cache in <cacheDir>/volley; ApiClient prunes the large files there
        File cacheDir = new File(context.getCacheDir(), "volley");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        // ApiConfig.cacheDir stays null until the first getInstance call.
        ApiConfig.cacheDir = cacheDir;
        requestQueue = Volley.newRequestQueue(context);
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            // The application context is used, so the singleton never holds on to an Activity.
            instance = new RequestManager(context.getApplicationContext());
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
