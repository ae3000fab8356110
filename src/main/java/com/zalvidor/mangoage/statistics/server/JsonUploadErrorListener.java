/*
 * Volley error callback for the usage-event upload from StatisticsThread.uploadJsonLogs; it only
 * logs, so the stored events and the gzip file stay, and no crash upload follows.
 */
package com.zalvidor.mangoage.statistics.server;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalvidor.mangoage.util.Logger;

class JsonUploadErrorListener implements Response.ErrorListener {

    final StatisticsThread owner;


    JsonUploadErrorListener(final StatisticsThread owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.debug("statisc","onErrorResponse--->"+error.getMessage());
    }
}
