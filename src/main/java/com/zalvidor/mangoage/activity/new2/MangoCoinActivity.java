/*
 * Shows the user's mango coin total read from UserSession, with a ViewPager of record tabs from
 * RecordTabsAdapter under a PagerSlidingTabStrip. The request method, parameters and response
 * class are supplied to BaseLoadingActivity through overrides, and its onSuccess and onError
 * callbacks receive the outcome. Page timing is reported to StatisticsFacade, started in onResume
 * and ended in onPause.
 */
package com.zalvidor.mangoage.activity.new2;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.adapter.RecordTabsAdapter;
import com.zalvidor.mangoage.activity.BaseLoadingActivity;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.util.ToastUtils;
import com.zalvidor.mangoage.util.UserSession;
import com.zalvidor.mangoage.view.PagerSlidingTabStrip;

import java.util.HashMap;
import java.util.Map;

public class MangoCoinActivity extends BaseLoadingActivity {
	Dialog loadingDialog;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager viewPager;
	private RecordTabsAdapter adapter;
	private String pageId = "";
	private TextView coinSumText;

	private void initStub() {
	}

	@Override
	protected String getRequestMethod() {
		return "post";
	}

	@Override
	protected Class getResponseClass() {
		return BaseResponse.class;
	}

	@Override
	protected Map getRequestParams() {
		// uid is taken from getCurrentUser() while token comes from the data manager's user
		// object; both are sent with a fixed functionId.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "MSG00006");
		params.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
		params.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());

		return params;
	}

	@Override
	public void onError(String tag, VolleyError error) {
		super.onError(tag, error);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(String tag, Object result) {
		super.onSuccess(tag, result);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// The cast matches getResponseClass. Status 1 reloads the adapter and binds the strip to
		// the pager again so its tabs reflect the new pages. 10002 and 10003 both wipe the data
		// manager and differ only in the key passed to singleDialog. Any other status shows the
		// server message as a toast.
		if (result != null) {
			BaseResponse orders = (BaseResponse) result;
			if (orders.getStatus() == 1) {

				adapter.refresh();
				ToastUtils.showShortToast(this, "");
				adapter.notifyDataSetChanged();
				tabStrip.setViewPager(viewPager);
			} else if (orders.getStatus() == 10002) {
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(MangoCoinActivity.this, "single");
			} else if (orders.getStatus() == 10003) {
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(MangoCoinActivity.this, "failure");
			} else {
				ToastUtils.showShortToast(this, orders.getMessage());
			}
		}
	}

	/**
	 * coinSumText is looked up only here, so onCreate calls this before setting the total. The
	 * adapter is set on the pager before the strip is bound to it.
	 */
	public void initViews() {
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.indicator);
		coinSumText = (TextView) findViewById(R.id.mango_coin_sum);
		viewPager = (ViewPager) findViewById(R.id.pager);
		adapter = new RecordTabsAdapter(this, getSupportFragmentManager());

		viewPager.setAdapter(adapter);
		tabStrip.setViewPager(viewPager);
		setTitleCode(MangoCoinActivity.this, 3, "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_mango_coin);
		initViews();
		// Appending an empty string turns the stored coin value into text for setText.
		coinSumText.setText(UserSession.getMangob()+"");

		initStub();

	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the timing that onResume opened with the same pageId.
		StatisticsFacade.onPageEnd(pageId, StatisticsUtils.getPageId(this), "", "", "");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsFacade.onPageStart(pageId);
	}

}
