/*
 * Volley request that sends a map of parameters and turns the JSON reply into an object of the
 * given class. The constructor converts the raw map to strings, putting them into the URL for GET
 * and keeping them for getParams. Volley then passes the raw reply to parseNetworkResponse and its
 * parsed result to deliverResponse, which forwards it to the listener. Bad charsets or bad JSON
 * become a ParseError for the error listener.
 */
package com.zalvidor.mangoage.network.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 表单请求：POST 时参数作为 application/x-www-form-urlencoded 正文，GET 时拼在地址后；返回的 JSON 用 Gson 解析成传入的类
 */
public class PlainGsonRequest<T> extends Request<T> {

    /**
     * One charset serves three jobs: escaping query keys and values, encoding the form body, and
     * decoding replies that name no charset.
     */
    private static final String ENCODING = "UTF-8";

    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    public PlainGsonRequest(int method, String url, Class<T> clazz, Map params,
                            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        // super must be the first statement, so the string map is built here for the URL and built
        // again below for the field. For GET, {page: 2} on "list" gives "list?page=2".
        super(method, method == Method.GET ? appendQuery(url, toStringParams(params)) : url, errorListener);
        this.clazz = clazz;
        // Kept for every method and returned by getParams, also for GET where the values already
        // sit in the URL.
        this.params = toStringParams(params);
        this.listener = listener;
    }

    /**
     * Each value is sent as String.valueOf(value); keys go as given, an empty key included.
     */
    static Map<String, String> toStringParams(Map params) {
        Map<String, String> result = new HashMap<String, String>();
        if (params != null) {
            Iterator iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // A null value becomes the text "null". Keys that stringify alike, such as Integer
                // 1 and "1", collapse into one entry, and the later one wins.
                result.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return result;
    }

    /**
     * Parameters follow HashMap order, so their order in the URL is unspecified. Example: "s?a=1"
     * with {q: "x y"} gives "s?a=1&q=x+y", because URLEncoder writes a space as '+'.
     */
    static String appendQuery(String url, Map<String, String> params) {
        if (params.isEmpty()) {
            return url;
        }
        StringBuilder query = new StringBuilder(url);
        query.append(url.indexOf('?') < 0 ? '?' : '&');
        try {
            boolean first = true;
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!first) {
                    query.append('&');
                }
                first = false;
                query.append(URLEncoder.encode(entry.getKey(), ENCODING));
                query.append('=');
                query.append(URLEncoder.encode(entry.getValue(), ENCODING));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on the JVM, so this branch is not expected to run; it only
            // satisfies the checked exception.
            throw new RuntimeException(e);
        }
        return query.toString();
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected String getParamsEncoding() {
        return ENCODING;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset from the Content-Type header, or UTF-8 when the header gives none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, ENCODING));
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // A null listener is allowed; the parsed result is then dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
