/*
 * Personal-center screen that builds the layout, gives each row its own listener class to open the
 * related screen, and refreshes the user's avatar, nickname, coin count and profile prompt on
 * every resume. The coin count is shown from UserSession at once, then a coin request is sent;
 * CoinResponseCallback writes the new value back to UserSession and integralView. Package-private
 * fields such as integralView, payConfig and context are read by those listener and callback
 * classes. The auction screen's result comes back through onActivityResult, which can switch the
 * main activity's tab.
 */
package com.zalvidor.mangoage.gift;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.MessageActivity;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.bean.CoinResponse;
import com.zalvidor.mangoage.fragment.BaseDataFragment;
import com.zalvidor.mangoage.network.ApiClient;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.util.UserSession;
import com.zalvidor.mangoage.libs.headsUp.widget.CircleImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.util.HashMap;
import java.util.Map;

public class PersonalFragment extends BaseDataFragment {
	private LinearLayout updateLayout;
	/**
	 * Clickable rows, each given its own listener class in bindClickListeners; msgLayout instead
	 * uses this fragment's onClick.
	 */
	private RelativeLayout giftOrderLayout, goodsOrderLayout, givingLayout, coinLayout, securityLayout, treasureLayout, addLayout, msgLayout;

	private RelativeLayout photoLayout;
	/**
	 * Coin count display, left package-private so that CoinResponseCallback can update it.
	 */
	TextView /* user_integral */integralView;
	private TextView userNameView, userIdView;
	private CircleImageView userPhoto;
	RelativeLayout customServiceLayout;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	/**
	 * The online config value "PAY", refreshed on each resume and read by AuctionClickListener to
	 * choose between opening auctions and showing a toast.
	 */
	String payConfig;
	private ImageView unreadStatusView;
	private String messageKey = "message";
	private String noticeKey = "notice";
	/**
	 * Page name reported to StatisticsFacade when the fragment is shown or hidden.
	 */
	private String pageName = PersonalFragment.class.getSimpleName();

	private void initViews(View view) {
		giftOrderLayout = (RelativeLayout) view.findViewById(R.id.personal_order_gift_rl);
		goodsOrderLayout = (RelativeLayout) view.findViewById(R.id.personal_order_goods_rl);
		givingLayout = (RelativeLayout) view.findViewById(R.id.personal_giving_rl);
		coinLayout = (RelativeLayout) view.findViewById(R.id.personal_coin_rl);
		securityLayout = (RelativeLayout) view.findViewById(R.id.personal_security_rl);

		photoLayout = (RelativeLayout) view.findViewById(R.id.rl_img);
		updateLayout = (LinearLayout) view.findViewById(R.id.personal_updata_ll);
		treasureLayout = (RelativeLayout) view.findViewById(R.id.personal_traeasure_rl);
		addLayout = (RelativeLayout) view.findViewById(R.id.personal_add_rl);
		userPhoto = (CircleImageView) view.findViewById(R.id.personal_user_photo);
		integralView = (TextView) view.findViewById(R.id.personal_integral);
		userNameView = (TextView) view.findViewById(R.id.personal_user_name);
		userIdView = (TextView) view.findViewById(R.id.personal_user_id);
		customServiceLayout = (RelativeLayout) view.findViewById(R.id.layoutcustomservice);
		msgLayout = (RelativeLayout) view.findViewById(R.id.msg_layout);
		// The message row is matched by id in this fragment's onClick instead of having a separate
		// listener class.
		msgLayout.setOnClickListener(this);
		/* 未读消息说明 */
		unreadStatusView = (ImageView) view.findViewById(R.id.unread_status);

	}

	/**
	 * The views and displayOptions must already be set, so this works only after onCreateView has
	 * run.
	 */
	private void refreshUserInfo() {
		payConfig = OnlineConfigAgent.getInstance().getConfigParams(getActivity(), "PAY");
		imageLoader.displayImage(MangoApplication.getInstance().getDataManager().getUser().getHeadImg(), userPhoto, displayOptions);
		// A null or empty nickname shows an empty string. A nickname longer than 12 characters is
		// cut: a 15-character name shows its first 12 characters followed by "...".
		if (MangoApplication.getInstance().getDataManager().getUser().getNickname() == null || MangoApplication.getInstance().getDataManager().getUser().getNickname().equals("")) {
			userNameView.setText("");
		} else {
			if (MangoApplication.getInstance().getDataManager().getUser().getNickname().length() > 12) {
				userNameView.setText(MangoApplication.getInstance().getDataManager().getUser().getNickname().substring(0, 12) + "...");
			} else {
				userNameView.setText(MangoApplication.getInstance().getDataManager().getUser().getNickname());
			}
		}

		// The request is asynchronous: the cached coin count set just below is shown first and is
		// replaced when CoinResponseCallback receives status 1.
		ApiClient.getInstance(context).sendRequestWithDefaultUrl("1", "post", buildRequestParams(), new CoinResponseCallback(this), CoinResponse.class);

		integralView.setText("" + UserSession.getMangob());
		// A value of 0 shows the profile-completion prompt; any other value hides the id view.
		if (MangoApplication.getInstance().getDataManager().getUser().getHasComplet() == 0) {
			userIdView.setText("完善资料有奖励哦");
		} else {
			userIdView.setVisibility(View.GONE);
		}

	}

	/**
	 * Each listener keeps this fragment so it can use getActivity, context and startActivity when
	 * clicked.
	 */
	private void bindClickListeners() {
		treasureLayout.setOnClickListener(new AuctionClickListener(this));

		addLayout.setOnClickListener(new AddManagerClickListener(this));

		goodsOrderLayout.setOnClickListener(new MyOrdersClickListener(this));

		giftOrderLayout.setOnClickListener(new GiftOrderClickListener(this));

		givingLayout.setOnClickListener(new MyGivingClickListener(this));

		coinLayout.setOnClickListener(new MangoCoinClickListener(this));

		securityLayout.setOnClickListener(new BindPhoneClickListener(this));

		customServiceLayout.setOnClickListener(new CustomServiceClickListener(this));

		photoLayout.setOnClickListener(new UserInfoClickListener(this));
	}

	@Override
	protected View createView(LayoutInflater inflater) {
		return null;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected Map getParams() {
		return null;
	}

	@Override
	protected String getUrl() {
		return "post";
	}

	@Override
	protected Class getResponseClass() {
		return null;
	}

	/**
	 * Parameters for the coin request: the user id comes from the current user and the token from
	 * the data manager's user.
	 */
	Map<String, Object> buildRequestParams() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("functionId", "");
		map.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
		map.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		return map;

	}

	@Override
	protected void onLayoutReady() {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 222 is the request code set by AuctionClickListener; a result of 111 switches to tab 1,
		// but only when the host is MainActivityNew2.
		if (resultCode == 111 && requestCode == 222) {
			if (getActivity() instanceof MainActivityNew2) {
				((MainActivityNew2) getActivity()).selectTab(1);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.msg_layout:
			Intent intent = new Intent(getActivity(), MessageActivity.class);
			intent.putExtra("pageId", "400");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The views are looked up before bindClickListeners, which sets listeners on those fields.
		View view = inflater.inflate(R.layout.activity_personal, null);
		initViews(view);
		setupTitleBar(view, 4, getString(R.string.Title_Personal_Center));

		bindClickListeners();

		// displayOptions is created here and then used by refreshUserInfo in onResume, which runs
		// after onCreateView.
		displayOptions = ImageOptions.createDisplayOptions();
		ApiClient.getInstance(context);

		return view;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden) {
			StatisticsFacade.onPageEnd(pageName, "", "", "", "");
		} else {
			StatisticsFacade.onPageStart(pageName);
		}
	}

	@Override
	public void onResume() {
		// The user info is reloaded on every resume, so changes made in screens opened from here
		// appear on return.
		refreshUserInfo();
		super.onResume();

	}

}
