/*
 * Volley error callback for the crash-event upload started in StatisticsThread.uploadErrorLogs; it
 * only logs the message, so the crash events stay stored for a later attempt.
 */
package com.zalvidor.mangoage.statistics.server;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvidor.mangoage.util.Logger;

class ErrorUploadErrorListener implements Response.ErrorListener {

    final StatisticsThread owner;


    ErrorUploadErrorListener(final StatisticsThread owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.debug("statisc","onErrorResponse--->"+error.getMessage());
    }
}
