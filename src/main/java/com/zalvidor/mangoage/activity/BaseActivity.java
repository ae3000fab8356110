package com.zalvidor.mangoage.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.app.AppPreferences;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.network.request.ResponseCallback;
import com.zalvidor.mangoage.service.saohuo.SaohuoBroadcastManager;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;

import java.util.Map;

/**
 * Base of the app's screens: title bar by code, loading and empty views, the waiting dialog around
 * post requests, the signed-out dialog that leads to LoginActivity, and the "prize coming" dialog
 * when the show starts.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	private Dialog loadingDialog;
	private View loadingView;
	private View emptyView;
	private SaohuoBroadcastManager saohuoManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MangoApplication.getInstance().addActivity(this);
		saohuoManager = new SaohuoBroadcastManager(this);
		saohuoManager.setStatusListener(new ShoppingStatusListener(this, this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		saohuoManager.registerReceiver();
	}

	@Override
	protected void onPause() {
		super.onPause();
		saohuoManager.unregisterReceiver();
	}

	@Override
	protected void onDestroy() {
		hideDialog();
		MangoApplication.getInstance().removeActivity(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}

	/** The app's stored settings and login. */
	public AppPreferences getSettings() {
		return MangoApplication.getInstance().getDataManager();
	}

	/** The request client; its message-status requests answer the callback under the tag given. */
	public ApiClient getNotifier() {
		return ApiClient.getInstance(this);
	}

	/** True with a network; without one, says so and returns false. */
	public boolean hasNet() {
		if (CommonUtils.isNetworkAvailable()) {
			return true;
		}
		Toast.makeText(this, getString(R.string.neterror), Toast.LENGTH_SHORT).show();
		return false;
	}

	/** POST through ApiClient; with showLoading the waiting dialog stays up until the answer. */
	public void post(boolean showLoading, String tag, Map params, ResponseCallback callback, Class cls) {
		if (showLoading) {
			showDialog();
		}
		ApiClient.getInstance(this).sendRequestWithDefaultUrl(tag, "post", params,
				new BaseActivityCallback(this, callback, showLoading), cls);
	}

	/** Opens the screen; with finishSelf this one closes. */
	public void jumpNewActivityForward(Intent intent, boolean finishSelf) {
		startActivity(intent);
		if (finishSelf) {
			finish();
		}
	}

	/**
	 * Fills a dialog view: the title from the string resource, the content from tag; its close
	 * area cancels the dialog. Screens override it to wire their own buttons.
	 */
	protected void setDialogTwoButtonListener(View view, int btTextId, final Dialog dialog, String tag) {
		TextView titleText = (TextView) view.findViewById(R.id.tv_title);
		TextView contentText = (TextView) view.findViewById(R.id.tv_content);
		View closeArea = view.findViewById(R.id.ll_cancel);
		if (titleText != null) {
			titleText.setText(btTextId);
		}
		if (contentText != null) {
			contentText.setText(tag);
		}
		if (closeArea != null) {
			closeArea.setOnClickListener(new BaseDialogCancelClickListener(this, dialog));
		}
	}

	/** Shows the waiting dialog (one at a time). */
	public void showDialog() {
		if (loadingDialog == null || !loadingDialog.isShowing()) {
			loadingDialog = new DialogFactory().createDialog(this);
		}
	}

	public void hideDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		loadingDialog = null;
	}

	/**
	 * The account was used elsewhere ("single") or the login expired: the dialog's button and
	 * its close area lead to LoginActivity.
	 */
	public void singleDialog(Activity activity, String msg) {
		String content;
		if ("single".equals(msg)) {
			content = getString(R.string.Dialog_content_offline);
		} else {
			content = getString(R.string.Dialog_content_failure);
		}
		new DialogFactory().showOfflineLoginDialog(activity, getString(R.string.Dialog_Security), content,
				"重新登录", new LoginDialogCallback(this, activity));
	}

	/** Covers the content with a progress view until hideLoadingView. */
	public void setLoadingView() {
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		if (content == null) {
			return;
		}
		if (loadingView == null) {
			FrameLayout cover = new FrameLayout(this);
			cover.setClickable(true);
			ProgressBar progress = new ProgressBar(this);
			cover.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			loadingView = cover;
		}
		if (loadingView.getParent() == null) {
			content.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
		loadingView.setVisibility(View.VISIBLE);
	}

	public void hideLoadingView() {
		if (loadingView != null && loadingView.getParent() != null) {
			((ViewGroup) loadingView.getParent()).removeView(loadingView);
		}
	}

	/** Shows the view in the middle of the screen, in place of an earlier empty view. */
	public void setEmptyView(View view) {
		ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
		if (content == null) {
			return;
		}
		if (emptyView != null && emptyView.getParent() != null) {
			((ViewGroup) emptyView.getParent()).removeView(emptyView);
		}
		emptyView = view;
		if (view.getParent() == null) {
			content.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
	}

	/**
	 * Sets up the title bar (layout base_title_bar, put on top of the content when the screen's
	 * layout has none). code 1: no back, right opens the treasure box; 2: no buttons; 3: back;
	 * 4: back, right opens registration; 5: back, right opens the treasure box; 6: no title bar.
	 */
	public void setTitleCode(Activity activity, int code, String title) {
		View titleBar = activity.findViewById(R.id.title_layout);
		if (titleBar == null) {
			titleBar = addTitleBar(activity);
			if (titleBar == null) {
				return;
			}
		}
		View leftLayout = titleBar.findViewById(R.id.ib_menu_left_rl);
		View rightLayout = titleBar.findViewById(R.id.ib_menu_right_rl);
		ImageButton leftButton = (ImageButton) titleBar.findViewById(R.id.ib_menu_left);
		View rightButton = titleBar.findViewById(R.id.ib_menu_right);
		TextView titleText = (TextView) titleBar.findViewById(R.id.tv_load_course);
		TextView rightText = (TextView) titleBar.findViewById(R.id.tv_title_esc);
		titleBar.setVisibility(View.VISIBLE);
		titleBar.setOnClickListener(new BaseNoOpClickListener(this));
		titleText.setText(title);
		rightText.setVisibility(View.GONE);
		leftLayout.setVisibility(View.VISIBLE);
		rightLayout.setVisibility(View.VISIBLE);
		View.OnClickListener left = null;
		View.OnClickListener right = null;
		switch (code) {
		case 1:
			leftLayout.setVisibility(View.GONE);
			right = new OpenTraeasureClickListener(this, activity);
			break;
		case 2:
			leftLayout.setVisibility(View.GONE);
			rightLayout.setVisibility(View.GONE);
			break;
		case 3:
			left = new BaseBackListener(this);
			rightLayout.setVisibility(View.GONE);
			break;
		case 4:
			left = new BaseCloseListener(this);
			right = new RegisterClickListener(this, activity);
			rightButton.setVisibility(View.GONE);
			rightText.setVisibility(View.VISIBLE);
			rightText.setText("注册");
			break;
		case 5:
			left = new BaseFinishListener(this);
			right = new OpenTraeasureClickListener(this, activity);
			break;
		case 6:
			titleBar.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		if (left != null) {
			leftButton.setBackgroundResource(R.drawable.part1_back);
			leftButton.setOnClickListener(left);
			leftLayout.setOnClickListener(left);
		}
		if (right != null) {
			rightButton.setOnClickListener(right);
			rightLayout.setOnClickListener(right);
			rightText.setOnClickListener(right);
		}
	}

	/** Puts base_title_bar above the screen's content and returns it. */
	private View addTitleBar(Activity activity) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		if (content == null || content.getChildCount() == 0) {
			return null;
		}
		View titleBar = activity.getLayoutInflater().inflate(R.layout.base_title_bar, content, false);
		View root = content.getChildAt(0);
		if (root instanceof LinearLayout && ((LinearLayout) root).getOrientation() == LinearLayout.VERTICAL) {
			((LinearLayout) root).addView(titleBar, 0);
		} else {
			content.removeView(root);
			LinearLayout column = new LinearLayout(activity);
			column.setOrientation(LinearLayout.VERTICAL);
			column.addView(titleBar);
			column.addView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
			content.addView(column, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		}
		return titleBar;
	}
}
