/*
 * Wraps another ResponseCallback so that the BaseActivity loading dialog is closed before the
 * reply reaches the wrapped callback.
 */
package com.zalvidor.mangoage.activity;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.network.request.ResponseCallback;

class BaseActivityCallback implements ResponseCallback {
    final BaseActivity activity;
    final ResponseCallback delegate;
    final boolean showLoading;

    BaseActivityCallback(BaseActivity activity, ResponseCallback delegate, boolean showLoading) {
        this.activity = activity;
        this.delegate = delegate;
        this.showLoading = showLoading;
    }

    @Override
    public void onError(String url, VolleyError errorMsg) {
        // On error the dialog is hidden only when the request was started with showLoading set.
        if (showLoading) {
            activity.hideDialog();
        }
        delegate.onError(url, errorMsg);
    }

    @Override
    public void onSuccess(String url, Object requestObj) {
        // On success the dialog is hidden whatever showLoading holds.
        activity.hideDialog();
        delegate.onSuccess(url, requestObj);
    }
}
