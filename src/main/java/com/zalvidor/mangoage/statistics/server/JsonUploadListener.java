/*
 * Success callback for the usage-event upload: on status 1 it deletes the uploaded batch from
 * EventStore and removes the gzip file that was sent, then starts the crash-event upload on the
 * owner.
 */
package com.zalvidor.mangoage.statistics.server;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.statistics.database.EventRecords;
import com.zalvidor.mangoage.statistics.database.EventStore;
import com.zalvidor.mangoage.util.Logger;

import java.io.File;

class JsonUploadListener implements Response.Listener
{
    final EventRecords batch;
    final StatisticsThread owner;
    final File file;

    JsonUploadListener(final StatisticsThread owner, final EventRecords batch,File file ) {
        this.owner = owner;
        this.batch = batch;
        this.file = file;
    }

    public void handleResponse(final String response) {
        Logger.debug("statisc","onResponse--->"+response);
        BaseResponse res = null;
        try {
            res = new Gson().fromJson(response, BaseResponse.class);
        } catch (JsonParseException e) {
            Logger.debug("statisc","onResponse parse failed--->"+e.getMessage());
        }
        if(res!=null&&res.getStatus()==1){
            EventStore.deleteEvents(owner.context, batch.eventIds);
            file.delete();
        }
        // This runs whatever the parsed status, even after a parse failure, so the crash upload
        // follows any reply that reaches this listener; it is called directly here, not posted
        // through the owner's handler.
        owner.uploadErrorLogs();
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String)response);
    }
}
