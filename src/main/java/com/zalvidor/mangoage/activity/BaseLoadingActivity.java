package com.zalvidor.mangoage.activity;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;

import java.util.Map;

/**
 * Base of the screens that load through ApiClient. Subclasses give the parameters, the HTTP
 * method and the response class; answers come back to onSuccess / onError under the request's
 * tag. requestData() sends the whole getRequestParams() map; requestData(tag, ...) sends the map
 * that getRequestParams() holds under that tag.
 */
public abstract class BaseLoadingActivity extends BaseActivity implements ResponseCallback {

	private String requestTag = "DEFAULT_ID";

	protected abstract Map getRequestParams();

	protected abstract String getRequestMethod();

	protected abstract Class getResponseClass();

	/**
	 * Without a network, shows the network error dialog (its button closes the screen) and
	 * returns false.
	 */
	boolean checkNetwork() {
		if (!CommonUtils.isNetworkAvailable()) {
			new DialogFactory().showOfflineLoginDialog(this, getString(R.string.Dialog_Security),
					getString(R.string.net_msg_error), "确认", new DialogViewAdapter(this, this));
			return false;
		}
		return true;
	}

	public void requestData() {
		if (!checkNetwork()) {
			onError(requestTag, new NoConnectionError());
			return;
		}
		ApiClient.getInstance(this).sendRequestWithDefaultUrl(requestTag, getRequestMethod(),
				getRequestParams(), this, getResponseClass());
	}

	public void requestData(String tag) {
		requestData(tag, getResponseClass());
	}

	public void requestData(String tag, Class cls) {
		if (!checkNetwork()) {
			onError(tag, new NoConnectionError());
			return;
		}
		Map params = (Map) getRequestParams().get(tag);
		ApiClient.getInstance(this).sendRequestWithDefaultUrl(tag, getRequestMethod(), params, this, cls);
	}

	@Override
	public void onSuccess(String tag, Object data) {
	}

	@Override
	public void onError(String tag, VolleyError error) {
	}
}
