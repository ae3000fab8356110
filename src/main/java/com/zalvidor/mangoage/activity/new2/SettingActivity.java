/*
 * The settings screen. After the layout is inflated, each row is wired to a listener class from
 * this package, and those listeners call back into the package-visible fields and methods here.
 * The push switch sends a "tag1" post whose body holds the opposite of the stored push status.
 * onSuccess writes that same value locally, then refreshPushStatus redraws the icon and resumes or
 * stops JPush. Logout and cache clearing share one confirmation dialog, which showConfirmDialog
 * rebuilds on each call.
 */
package com.zalvidor.mangoage.activity.new2;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseLoadingActivity;
import com.zalvidor.mangoage.bean.PushResponse;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.view.CustomDialog;
import com.zalvidor.mangoage.view.CustomDialogBuilder;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BaseLoadingActivity implements View.OnClickListener {

	/**
	 * Rebuilt by showConfirmDialog on every call. Callers must run that method before show(), or
	 * they get the previous dialog, or null if none was ever built.
	 */
	CustomDialog confirmDialog;
	RelativeLayout suggestionLayout, clearCacheLayout;
	private RelativeLayout problemsLayout;
    private RelativeLayout logoutLayout;
	private CustomDialogBuilder dialogBuilder;
	private RelativeLayout updateLayout;
	private TextView versionText;
	ImageView pushSwitch;
	/**
	 * An AsyncTask can execute only once, so each activity instance creates its own task and
	 * initData runs it a single time.
	 */
	private AsyncTask clearCacheTask = new CacheSizeTask(this);
	TextView cacheText;
	/**
	 * lastClickTime is the time of the last accepted push-switch tap. PushToggleClickListener
	 * reads and writes it for its 1.5 second debounce.
	 */
	long lastClickTime, pendingTime;
	/**
	 * Built during activity construction on the main thread, so its messages are handled on the
	 * main looper, where touching cacheText is allowed.
	 */
	Handler handler = new CacheClearHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// Views must be looked up before listeners bind to them and before initData writes into
		// them.
		findViews();
		bindListeners();
		initData();
	}

	@Override
	protected Map getRequestParams() {
		Map tag1Params = new HashMap();
		Map tag1BodyParams = new HashMap();
        tag1BodyParams.put("functionId", "");
        tag1BodyParams.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
        tag1BodyParams.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		// Subtracting from 1 flips 0 and 1: a stored 1 sends 0, and a stored 0 sends 1.
		tag1BodyParams.put("pushStatus", 1 -  MangoApplication.getInstance().getDataManager().getUser().getPushStatus());
		// The body params sit under the request tag, which is the same "tag1" that onSuccess and
		// onError check.
		tag1Params.put("tag1", tag1BodyParams);
		return tag1Params;
	}

	@Override
	protected String getRequestMethod() {
		return "post";
	}

	@Override
	protected Class getResponseClass() {
		return null;
	}

	@Override
	public void onSuccess(String tag, Object result) {
		super.onSuccess(tag, result);
		if (tag.equals("tag1")) {
			PushResponse pushResponse = (PushResponse) result;
			if(pushResponse.getStatus()== 1) {
                // Writes the same flipped value that was sent. For example, stored 1, sent 0, now
                // stored 0; refreshPushStatus then shows the off icon and stops JPush.
                MangoApplication.getInstance().getDataManager().userPushStatus.write(1 - MangoApplication.getInstance().getDataManager().getUser().getPushStatus());
				refreshPushStatus();
			}else if (pushResponse.getStatus()==10002){
                MangoApplication.getInstance().getDataManager().clearAll();
                singleDialog(SettingActivity.this, "single");
            }else if(pushResponse.getStatus()==10003){
                MangoApplication.getInstance().getDataManager().clearAll();
                singleDialog(SettingActivity.this, "failure");
            }else {
				Toast.makeText(SettingActivity.this,pushResponse.getMessage(),Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onError(String tag, VolleyError error) {
		super.onError(tag, error);
		if (tag.equals("tag1")) {
			// Only tag1 errors are shown, as a toast of the Volley error's message.
			Toast.makeText(SettingActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	private void findViews() {
		logoutLayout = (RelativeLayout)findViewById(R.id.set_logout_rl);
		problemsLayout = (RelativeLayout) findViewById(R.id.set_problems_rl);
		updateLayout = (RelativeLayout) findViewById(R.id.set_updata_rl);
		cacheText=(TextView)findViewById(R.id.txtCache);
		versionText=(TextView) findViewById(R.id.visonname_tv);
		pushSwitch= (ImageView)findViewById(R.id.imgpush);
		suggestionLayout=(RelativeLayout) findViewById(R.id.layoutsuggestion);
		clearCacheLayout=(RelativeLayout) findViewById(R.id.layoutclearcache);
	}

	private void bindListeners() {
		logoutLayout.setOnClickListener(new LogoutClickListener(this));
		updateLayout.setOnClickListener(new UpdateClickListener(this));
		pushSwitch.setOnClickListener(new PushToggleClickListener(this));
		suggestionLayout.setOnClickListener(new SuggestionClickListener(this));
		clearCacheLayout.setOnClickListener(new ClearCacheClickListener(this));
		problemsLayout.setOnClickListener(new ChangjianClickListener(this));
	}

	private void initData() {
		refreshPushStatus();
		versionText.setText(CommonUtils.getVersionName());
		setTitleCode(this,3, getString(R.string.Title_Set));
		clearCacheTask.execute();
	}

	/**
	 * Builds confirmDialog without showing it. The flag goes to the positive button's
	 * LogoutClickListener2: the logout row passes "1", and the cache row passes a different flag.
	 */
	void showConfirmDialog(String msg, String flag) {
		dialogBuilder = new CustomDialogBuilder(this);
		dialogBuilder.setTitle("");
		dialogBuilder.setMessage(msg);
		dialogBuilder.setPositiveButton("", new LogoutClickListener2(this, flag));
		dialogBuilder.setNegativeButton("", new CancelClickListener(this));
		confirmDialog = dialogBuilder.create();
	}

	@Override
	public void onClick(View v) {

	}

	void refreshPushStatus() {
		int pushStatus = MangoApplication.getInstance().getDataManager().getUser().getPushStatus();
		// Only 0 and 1 are handled. Any other stored value leaves the icon and the push state
		// unchanged.
		if (pushStatus == 1) {// 设置为开
			pushSwitch.setImageResource(R.drawable.pushon);
			JPushInterface.resumePush(getApplicationContext());
		} else if (pushStatus == 0) {// 设置为屏蔽
			JPushInterface.stopPush(getApplicationContext());
			pushSwitch.setImageResource(R.drawable.pushoff);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsFacade.onPageEnd(SettingActivity.class.getSimpleName(), StatisticsUtils.getPageId(SettingActivity.this), "", "", "");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsFacade.onPageStart(SettingActivity.class.getSimpleName());
	}

}
