/*
 * Base for multipart uploads. A subclass supplies the files and text fields, and the body writer
 * reads them together with getBoundary. The Content-Type header advertises the same boundary. The
 * reply is decoded to text and passed to the listener.
 */
package com.zalvidor.mangoage.network.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * multipart/form-data 上传请求：子类给出文件和文本字段，正文由 MultipartHurlStack 写出，返回的文本交给 listener
 */
public abstract class StringMultipartRequest extends Request<String> {

    /**
     * Fixed per instance, so the header and the body writer see the same value. Two requests made
     * in the same millisecond share it.
     */
    private final String boundary = "----MangoFormBoundary" + System.currentTimeMillis();
    private final Response.Listener<String> listener;

    public StringMultipartRequest(int method, String url, Response.Listener<String> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    /** 要上传的文件，键为表单字段名 */
    public abstract Map<String, File> getFiles();

    /** 随文件一起发送的文本字段 */
    public abstract Map<String, String> getStringParams();

    public String getBoundary() {
        return boundary;
    }

    @Override
    public String getBodyContentType() {
        // The body must be written with exactly this boundary (via getBoundary), or the server
        // cannot split the parts.
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // Uses the charset from the Content-Type header, or UTF-8 when none is given.
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset instead of failing the request.
            parsed = new String(response.data);
        }
        // Never returns an error: any reply that reaches parsing is delivered as text.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
