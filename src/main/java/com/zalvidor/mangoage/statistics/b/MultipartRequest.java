/*
 * Holds the file map and string-parameter map for one multipart request and hands them back to the
 * StringMultipartRequest base through its two overridden getters.
 */
package com.zalvidor.mangoage.statistics.b;

import com.android.volley.Response;
import com.zalvidor.mangoage.network.request.StringMultipartRequest;

import java.io.File;
import java.util.Map;

final class MultipartRequest extends
		StringMultipartRequest {
final Map files;
final Map getParams;

/**
 * Both maps are untyped and stored as given, and the getters return those same references.
 */
MultipartRequest(int method, String url,
		Response.Listener<String> listener, Response.ErrorListener errorListener,
		Map files, Map getParams) {
	super(method, url, listener, errorListener);
	this.files = files;
	this.getParams = getParams;
}

@Override
public Map<String, File> getFiles() {
	return this.files;
}

@Override
public Map<String, String> getStringParams() {
	return this.getParams;
}
}
