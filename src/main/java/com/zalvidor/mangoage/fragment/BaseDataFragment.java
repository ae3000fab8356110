/*
 * Base for fragments that fetch the data for one request. A subclass supplies the URL, the
 * parameter map and the class the response is parsed into, and loadData passes them to the
 * ApiClient obtained in onAttach, with this fragment as the ResponseCallback. Results come back
 * through onSuccess and onError, which are empty here, so a subclass must override them to act on
 * results. When no network is detected, a dialog is shown as a side effect. onAttach must run
 * before loadData, or dataLoader is still null.
 */
package com.zalvidor.mangoage.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.view.CustomDialog2;

import java.util.Map;

public abstract class BaseDataFragment extends BaseFragment implements
		View.OnClickListener, ResponseCallback {
	/**
	 * Sent with each request and passed back to onSuccess and onError. Nothing in this class
	 * changes it.
	 */
	private String requestId = "DEFAULT_ID";
	private CustomDialog2 progressDialog;
	private ApiClient dataLoader;

	protected abstract Class getResponseClass();

	/**
	 * Returning null makes BaseFragment.onCreateView return no view and skip onLayoutReady, unless
	 * a subclass overrides this.
	 */
	@Override
	protected View createView(LayoutInflater inflater) {
		return null;
	}

	protected abstract String getUrl();

	public void loadData() {
		if (!checkNetwork(getActivity())) {
			onError(requestId, null);
		} else {
		dataLoader.sendRequestWithDefaultUrl(requestId, getUrl(),
				getParams(), this, getResponseClass());
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	public void onError(String requestId, VolleyError error) {
	}

	@Override
	public void onSuccess(String requestId, Object responseInfo) {
	}

	/**
	 * Shows a dialog when the network is unavailable.
	 * @return always true, so the request is sent either way
	 */
	private boolean checkNetwork(Context context) {
		Logger.error("zhangl", "checkNet");
		if (!CommonUtils.isNetworkAvailable()) {
			DialogFactory df = new DialogFactory();
			// The context is cast to Activity, so it must be the host activity. loadData passes
			// getActivity(), which is null once the fragment is detached. The dialog callback
			// keeps both this fragment and that context.
			df.showOfflineLoginDialog((Activity) context,
					getString(R.string.Dialog_Security),
					getString(R.string.net_msg_error), "", new DataErrorDialogCallback(this, context)
					);
		}
		return true;
	}

	protected abstract Map getParams();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Takes the ApiClient instance for the attaching activity; loadData depends on this having
		// run.
		dataLoader = ApiClient.getInstance(getActivity());
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The dialog is dismissed and dropped on detach so it does not outlive the activity's
		// window.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
