/*
 * Common base for the app's fragments. onCreateView asks the subclass for its view through
 * createView and calls onLayoutReady only when a view is returned; onActivityCreated then hands
 * off to initData. The class also drives a loading area: a LinearLayout with id loadableListHolder
 * whose child 0 is the loading indicator and whose optional child 1 is swappable content. It
 * configures a shared title bar from a mode number. onCreate stores the activity in the public
 * context field, which the click listener classes in this package read to build intents.
 */
package com.zalvidor.mangoage.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.TraeasureActivity;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.view.SystemBarTintHelper;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

	/**
	 * Set to the host activity in onCreate; null before that.
	 */
	public Context context;
	public View contentView;
	String dialogContent;

	/**
	 * Builds a message view from the mangoman_loding layout and swaps it into the loading area.
	 * The button appears only when a listener is given. The text is hidden when msg is null or
	 * empty. Passing -1 as imageResourceId hides the image.
	 */
	public void showLoadingView(int imageResourceId, String msg,String btnMsg, View.OnClickListener listener) {
		View view = View.inflate(getActivity(), R.layout.mangoman_loding, null);
		TextView tv = (TextView) view.findViewById(R.id.mangoman_tv);
		ImageView iv = (ImageView) view.findViewById(R.id.mangoman_iv);
		Button btn = (Button) view.findViewById(R.id.mangoman_bt);
		if (listener!=null) {
			btn.setVisibility(View.VISIBLE);
			btn.setText(btnMsg);
			btn.setOnClickListener(listener);
		}
		if (TextUtils.isEmpty(msg)) {
			tv.setVisibility(View.GONE);
		} else {
			tv.setText(msg);
		}
		if (imageResourceId != -1) {
			iv.setImageResource(imageResourceId);
		} else {
			iv.setVisibility(View.GONE);
		}
		replaceContent(view);
	}
	public void showErrorDialog(final Context context, String msg) {
		// msg must not be null. The value "single" picks the offline text; any other value picks
		// the failure text.
		if (msg.equals("single")) {
			dialogContent = context.getString(R.string.Dialog_content_offline);
		} else {
			dialogContent = context.getString(R.string.Dialog_content_failure);
		}
		new DialogFactory().showLoginOfflineDialog(context, context.getString(R.string.Dialog_Security), dialogContent, "", new NetErrorDialogCallback(this, context));
	}

	public void replaceContent(View view) {
		// Does nothing before the view exists or after it is destroyed.
		View parent = getView();
		if (parent != null) {
			LinearLayout container = (LinearLayout) parent.findViewById(R.id.loadableListHolder);
			// The indicator is hidden and any view at index 1 is removed, so the new view replaces
			// the previous one as the second child, centered.
			container.getChildAt(0).setVisibility(View.GONE);
			if (container.getChildCount() > 1)
				container.removeViewAt(1);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER;
			container.addView(view, layoutParams);
		}
	}
	protected abstract View createView(LayoutInflater inflater);

	protected abstract void onLayoutReady();

	protected abstract void initData(Bundle savedInstanceState);


	/**
	 * LoginSign picks the mode. 1 hides the left menu and makes the right one open exchange or
	 * phone binding. 2 hides both menus. 3 hides the right menu and makes the left a back button
	 * that finishes the activity. 4 gives the left a settings icon and the right exchange-or-bind.
	 * 5 leaves the bar as it is. 6 hides the whole title layout. Every mode sets the title text
	 * and hides the escape text.
	 */
	public void setupTitleBar(View root, int LoginSign, String titleTxt) {
		RelativeLayout rl_maincenter_title;
		RelativeLayout title_layout;
		RelativeLayout rl_menu_left;
		RelativeLayout rl_menu_right;
		ImageButton ibMenuLeft;
		TextView tv_load_course;
		TextView tv_title_esc;
		rl_maincenter_title = (RelativeLayout) root.findViewById(R.id.rl_maincenter_title);
		title_layout = (RelativeLayout) root.findViewById(R.id.title_layout);
		rl_menu_left = (RelativeLayout) root.findViewById(R.id.ib_menu_left_rl);
		rl_menu_right = (RelativeLayout) root.findViewById(R.id.ib_menu_right_rl);
		ibMenuLeft = (ImageButton) root.findViewById(R.id.ib_menu_left);
		tv_load_course = (TextView) root.findViewById(R.id.tv_load_course);
		tv_title_esc = (TextView) root.findViewById(R.id.tv_title_esc);
		tv_title_esc.setVisibility(View.GONE);
		tv_load_course.setText(titleTxt);
		if (LoginSign == 1) {
			rl_menu_left.setVisibility(View.GONE);
			rl_menu_right.setVisibility(View.VISIBLE);
			rl_menu_right.setOnClickListener(new ExchangeOrBindClickListener(
					this));
			rl_menu_left.setOnClickListener(this);
		} else if (LoginSign == 2) {
			rl_menu_right.setVisibility(View.GONE);
			rl_menu_left.setVisibility(View.GONE);
		} else if (LoginSign == 3) {
			rl_menu_right.setVisibility(View.GONE);
			ibMenuLeft.setBackgroundResource(R.drawable.part1_back);
			rl_menu_left.setOnClickListener(new FinishClickListener(this));
		} else if (LoginSign == 5) {// the title bar is left as it is
		} else if (LoginSign == 4) {
			ibMenuLeft.setBackgroundResource(R.drawable.mango2_part18_icon);
			rl_menu_left.setOnClickListener(new SettingClickListener(this));
			rl_menu_right
			.setOnClickListener(new ExchangeOrBindAltClickListener(this));
		} else if (LoginSign == 6){
			title_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Throws if the view has no loadableListHolder. Undoes replaceContent by removing child 1 and
	 * showing the indicator again.
	 */
	public void showLoading() {
		View parent = getView();
		if (parent != null) {
			LinearLayout container = (LinearLayout) parent.findViewById(R.id.loadableListHolder);
			if (container == null) {
				throw new RuntimeException(
						"R.id.loadableListHolder resouce not found!!");
			}
			if (container.getChildCount() > 1)
				container.removeViewAt(1);
			container.getChildAt(0).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only hides the indicator; a view added by replaceContent stays.
	 */
	public void hideLoading() {
		View parent = getView();
		if (parent != null) {
			LinearLayout container = (LinearLayout) parent.findViewById(R.id.loadableListHolder);
			if (container == null) {
				throw new RuntimeException(
						"R.id.loadableListHolder resouce not found!!");
			}
			container.getChildAt(0).setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so subclasses can use contentView in initData.
		initData(savedInstanceState);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_menu_right:
			Intent intent=new Intent(context,TraeasureActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		SystemBarTintHelper tintHelper = new SystemBarTintHelper(
				getActivity());
		tintHelper.setStatusBarTintEnabled(true);
		tintHelper.setTintColor(Color.parseColor(""));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A null view from createView skips onLayoutReady and leaves the fragment without UI.
		this.contentView = createView(inflater);
		if (contentView == null) {
			return null;

		} else {

			onLayoutReady();
			return contentView;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Every subclass reports under the same page name, paired with onPageStart in onResume.
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

}
