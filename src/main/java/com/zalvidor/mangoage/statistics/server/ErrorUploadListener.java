/*
 * Success callback for the crash-event upload: it parses the server reply as a BaseResponse and
 * deletes this batch's events from EventStore only when the status is 1.
 */
package com.zalvidor.mangoage.statistics.server;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.statistics.database.EventRecords;
import com.zalvidor.mangoage.statistics.database.EventStore;
import com.zalvidor.mangoage.util.Logger;

class ErrorUploadListener implements Response.Listener
{
    final EventRecords batch;
    final StatisticsThread owner;

    ErrorUploadListener(final StatisticsThread owner, final EventRecords batch ) {
        this.owner = owner;
        this.batch = batch;
    }

    public void handleResponse(final String response) {
        Logger.debug("statisc error","onResponse--->"+response);
        BaseResponse res = null;
        try {
            res = new Gson().fromJson(response, BaseResponse.class);
        } catch (JsonParseException e) {
            Logger.debug("statisc error","onResponse parse failed--->"+e.getMessage());
        }
        // A parse failure leaves res null, so the events are kept, just as they are for any status
        // other than 1.
        if(res!=null&&res.getStatus()==1){
            EventStore.deleteEvents(owner.context, batch.eventIds);
        }
    }

    @Override
    public void onResponse(Object response) {
        // Volley hands the reply over as Object; the cast expects the request to deliver a String
        // body.
        handleResponse((String)response);
    }
}
