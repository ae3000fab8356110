/*
 * Handles the subscription-list response requested by the service's sync. Only a SubscribeResponse
 * with status 1 passes its list to syncSubscribes; errors and any other response are ignored.
 */
package com.zalvidor.mangoage.service.saohuo;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.bean.SubscribeInfo;
import com.zalvidor.mangoage.bean.SubscribeResponse;
import com.zalvidor.mangoage.network.request.ResponseCallback;

import java.util.List;

class SubscribeSyncListener implements ResponseCallback {

    final TimeCountDownService service;

    SubscribeSyncListener(TimeCountDownService service) {
        this.service = service;
    }

    @Override
    public void onError(String tag, VolleyError error) {

    }

    @Override
    public void onSuccess(String tag, Object response) {
        // The instanceof test already rejects null, so the cast below cannot fail.
        if (response != null && response instanceof SubscribeResponse) {
            SubscribeResponse resp = (SubscribeResponse) response;
            if (resp.getStatus() == 1) {
                List<SubscribeInfo> supers = resp.getSubcribeList();
                service.syncSubscribes(supers);
            }
        }
    }
}
