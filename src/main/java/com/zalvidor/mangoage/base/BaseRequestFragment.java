/*
 * Base fragment for screens that fetch data through ApiClient and receive the result as a
 * ResponseCallback. onAttach creates the ApiClient and a per-fragment AppPreferences, so the
 * request methods work only after attachment. loadData sends one request built from the subclass's
 * getParams, getHttpMethod and getResponseType. The sendRequest overloads fill in the method and
 * the response type from those same hooks. onSuccess and onError are empty here for subclasses to
 * override.
 */
package com.zalvidor.mangoage.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.app.AppPreferences;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.Logger;

import java.util.Map;

public abstract class BaseRequestFragment extends
        com.zalvidor.mangoage.fragment.BaseFragment implements View.OnClickListener,
        ResponseCallback {

    private ApiClient requestManager;
    private AppPreferences cacheStore;
    /**
     * Tag that loadData sends with each request.
     */
    private String requestTag = "DEFAULT_ID";

    /**
     * 检查网络是否正常，未连接时提示用户；始终返回true
     */
    private boolean checkNetwork(Context context) {
        Logger.error("chenm", "checkNet");
        if (!CommonUtils.isNetworkAvailable()) {
            // context is cast to Activity, so callers must pass an Activity; the dialog's button
            // and layout are wired by NetErrorDialogListener.
            new DialogFactory().showOfflineLoginDialog((Activity) context,
                    getString(R.string.Dialog_Security),
                    getString(R.string.net_msg_error), "确认",
                    new NetErrorDialogListener(this, context));
            return true;
        }

        return true;
    }

    @Override
    protected View createView(LayoutInflater inflater) {
        return null;
    }

    protected View createContentView(LayoutInflater inflater,
                                     ViewGroup parent, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * 调取注册的request请求
     *
     * @param requestTag 注册的唯一标识
     */
    public void sendRequest(String requestTag) {
        sendRequest(requestTag, getResponseType());
    }

    /**
     * 接受1个请求响应的值
     */
    @Override
    public void onError(String requestTag, VolleyError error) {
    }

    public void sendRequest(String requestTag, Class cls) {
        sendRequest(requestTag, getHttpMethod(), cls);
    }

    @Override
    public void onSuccess(String dataId, Object data) {
    }

    public void sendRequest(String requestTag, String httpRequestMethod,
                            Class cls) {
        // getParams is read here as a map of per-request maps keyed by tag, unlike loadData, which
        // sends the result of getParams as the parameters themselves.
        Map requestParams = (Map) getParams().get(requestTag);
        requestManager.sendRequestWithDefaultUrl(requestTag,
                httpRequestMethod, requestParams, this, cls);
    }

    public AppPreferences getCacheStore() {
        return cacheStore;
    }

    public void loadData() {
        // The network check runs only while the fragment is added; otherwise the request goes out
        // directly.
        if (isAdded() && !checkNetwork(getActivity())) {
            onError(requestTag, null);
        } else {
            requestManager.sendRequestWithDefaultUrl(requestTag, getHttpMethod(),
                    getParams(), this, getResponseType());
        }
    }

    protected void onPreLoad() {

    }

    @Override
    protected void onLayoutReady() {

    }

    protected abstract Map getParams();

    protected abstract String getHttpMethod();

    protected abstract Class getResponseType();

    @Override
    public void onAttach(Activity mActivity) {
        super.onAttach(mActivity);
        requestManager = ApiClient.getInstance(getActivity());
        // Each attach creates a new store bound to that activity.
        cacheStore = new AppPreferences(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        onPreLoad();
        // contentView is built once and reused, so a fragment whose view is recreated keeps its
        // earlier content view.
        if (contentView == null) {
            contentView = createContentView(inflater, container,
                    savedInstanceState);
        }
        return contentView;
    }
}
