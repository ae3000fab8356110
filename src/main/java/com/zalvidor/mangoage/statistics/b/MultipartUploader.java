/*
 * Sends files and string parameters as one multipart/form-data POST through Volley. All uploads
 * share one request queue, built lazily on a MultipartHurlStack. upload wraps the maps in a
 * MultipartRequest and queues it, and results reach the given listeners.
 */
package com.zalvidor.mangoage.statistics.b;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.zalvidor.mangoage.network.request.MultipartHurlStack;
import com.zalvidor.mangoage.network.request.StringMultipartRequest;

import java.io.File;
import java.util.Map;

/**
 * 文件以multipart/form-data的方式上传。
 */
public class MultipartUploader {
	private static RequestQueue sRequestQueue;

	/**
	 * Synchronized so that concurrent first calls create only one queue.
	 */
	private static synchronized RequestQueue getRequestQueue(Context context) {
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(context,
					new MultipartHurlStack());
		}
		return sRequestQueue;
	}

	public static void upload(final Context context, final String url,
			final Map<String, File> files,
			final Map<String, String> getParams,
			final Response.Listener<String> listener,
			final Response.ErrorListener errorListener, final Object tag) {
		try {
			RequestQueue mRequestQueue = getRequestQueue(context);
			// The queue is built before this check, so a call with a null url or listener still
			// creates it but sends nothing.
			if (url == null || listener == null)
				return;
			StringMultipartRequest request = new MultipartRequest(Method.POST,
					url, listener, errorListener, files, getParams);
			// Volley's policy has a 5000 ms timeout, one retry and a multiplier of 1.0, so the
			// retry waits up to 10000 ms (5000 + 5000 × 1.0).
			request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0f));

			// Any exception thrown while queueing is caught and ignored, so the caller is never
			// notified of it.
			mRequestQueue.add(request);// 执行队列添加操作
		} catch (Exception e) {
		}
	}
}
