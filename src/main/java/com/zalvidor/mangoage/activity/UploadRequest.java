/*
 * Multipart Volley request whose file parts and text parts come from the two maps passed to the
 * constructor. Both maps are returned as they are when the base class asks for them.
 */
package com.zalvidor.mangoage.activity;

import com.android.volley.Response;
import com.zalvidor.mangoage.network.request.StringMultipartRequest;

import java.io.File;
import java.util.Map;

final class UploadRequest extends StringMultipartRequest {
    /**
     * Raw Map returned as Map<String, File>, so callers must put only String keys and File values.
     */
    final Map fileParams2;
    /**
     * Returned as Map<String, String>, so it must hold only String keys and String values.
     */
    final Map params;

    UploadRequest(int i, String s, Response.Listener listener, Response.ErrorListener errorListener, Map fileParams2, Map params) {
        super(i, s, listener, errorListener);
        this.fileParams2 = fileParams2;
        this.params = params;
    }

    @Override
    public Map<String, File> getFiles() {
        return this.fileParams2;
    }

    @Override
    public Map<String, String> getStringParams() {
        return params;
    }
}
