/*
 * Shows the prize picked by a listen attempt, read from the "ShakeResult" serializable extra,
 * behind eight clickable gift images and an animated jumper. Views are bound before the intent is
 * read and before listeners are attached, and a global-layout listener given this activity handles
 * the layout stage. Tapping any gift opens the result: types 6 and 7 get a coin dialog, and other
 * types get a PrizeDialog whose name and image come from type-specific fields. getPrizeId maps the
 * same type codes to the id sent with the page-end statistics.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.HomeInfo;
import com.zalvidor.mangoage.bean.ShakeResult;
import com.zalvidor.mangoage.bean.User;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.DialogFactory;
import com.zalvidor.mangoage.util.PrizeDialog;
import com.zalvidor.mangoage.util.ToastUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

/**
* 听声抽中某个玩法的页面
*/
public class ListenPrizeActivity extends BaseActivity {

	private ImageView gift1View, gift2View, gift3View, gift4View, gift5View, gift6View, gift7View,
			gift8View, jumperView;
	private RelativeLayout rootLayout;
	/**
	 * The current user is read from the application when the instance is constructed, before
	 * onCreate runs.
	 */
	private User user = MangoApplication.getInstance().getCurrentUser();
	ShakeResult shakeResult;
	boolean animating = true;
	private HomeInfo homeInfo;
	private String tag = ListenPrizeActivity.class.getSimpleName();
	private String adName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listen_prize);

		bindViews();
		readIntent();
		bindClickListeners();
	}

	private void bindViews() {
		gift1View = (ImageView) findViewById(R.id.gift1);
		gift2View = (ImageView) findViewById(R.id.gift2);
		gift3View = (ImageView) findViewById(R.id.gift3);
		gift4View = (ImageView) findViewById(R.id.gift4);
		gift5View = (ImageView) findViewById(R.id.gift5);
		gift6View = (ImageView) findViewById(R.id.gift6);
		gift7View = (ImageView) findViewById(R.id.gift7);
		gift8View = (ImageView) findViewById(R.id.gift8);
		jumperView = (ImageView) findViewById(R.id.jumper);
		rootLayout = (RelativeLayout) findViewById(R.id.root2);
	}

	private void readIntent() {
		setTitleCode(this, 3, "");
		shakeResult = (ShakeResult) getIntent().getSerializableExtra("ShakeResult");
		// A null ad name falls back to an empty string, so the message concatenation never inserts
		// the word null.
		homeInfo = getSettings().getHomeInfo();
		adName = homeInfo.getAdName();
		if (homeInfo.getAdName() == null) {
			adName = "";
		}
	}

	private void bindClickListeners() {
		gift1View.setOnClickListener(this);
		gift2View.setOnClickListener(this);
		gift3View.setOnClickListener(this);
		gift4View.setOnClickListener(this);
		gift5View.setOnClickListener(this);
		gift6View.setOnClickListener(this);
		gift7View.setOnClickListener(this);
		gift8View.setOnClickListener(this);

		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ListenPrizeLayoutListener(this));
	}

	private void showCoinDialog() {
		new DialogFactory().showShakeTicketDialog(this, getString(R.string.Dialog_Lucky), "恭喜您获得由"
				+ adName + "", shakeResult.getCoin() + "",
				getString(R.string.Title_In_Mango_Fan), getString(R.string.Button_Go_Back),
				new ListenPrizeDialogListener(this));
	}

	private void showResult(ShakeResult result) {

		// Types 6 and 7 show the coin dialog. A null result only shows a toast.
		if (result != null && (result.getType() == 6 || result.getType() == 7)) {
			showCoinDialog();
		} else if (result != null) {
			// The name and image come from the shakeResult field; onClick passes that same field
			// in as result.
			String msg = "恭喜您获得由" + adName + "" + getPrizeName(shakeResult);
			PrizeDialog.show(this, msg, getPrizeImageUrl(shakeResult), result.isMore(),
					new ListenPrizeButtonListener(this, result));
		} else {
			ToastUtils.showShortToast(this, "");
		}
	}

	/**
	 * Returns the view's x and y in screen pixels, which are meaningful only after the view has
	 * been laid out.
	 */
	private int[] getLocationOnScreen(View v) {
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		return location;
	}

	/**
	 * Each animator gets the same duration, and all start together under one linear interpolator.
	 * Rotation goes from 0 to the given angle, and both scales go from the given factor to 1. The
	 * two remaining animators run from fromY and fromX to the view's current screen y and x.
	 */
	private void animateGift(View gift, int rotation, float scale, int fromX, int fromY, int duration) {
		ObjectAnimator rotatePropertyAnimator = ObjectAnimator.ofFloat(gift, "rotation", 0.0f, rotation);
		ObjectAnimator scaleXPropertyAnimator = ObjectAnimator.ofFloat(gift, "scaleX", scale, 1f);
		ObjectAnimator scaleYPropertyAnimator = ObjectAnimator.ofFloat(gift, "scaleY", scale, 1f);
		ObjectAnimator alphaPropertyAnimator = ObjectAnimator.ofFloat(gift, "", fromY, getLocationOnScreen(gift)[1]);
		ObjectAnimator rotateXProperAnimator = ObjectAnimator.ofFloat(gift, "", fromX, getLocationOnScreen(gift)[0]);
		rotateXProperAnimator.setDuration(duration);
		alphaPropertyAnimator.setDuration(duration);
		rotatePropertyAnimator.setDuration(duration);
		scaleXPropertyAnimator.setDuration(duration);
		scaleYPropertyAnimator.setDuration(duration);

		AnimatorSet spiningAnimation = new AnimatorSet();
		spiningAnimation.setDuration(duration);
		spiningAnimation.setInterpolator(new LinearInterpolator());

		spiningAnimation.play(scaleXPropertyAnimator).with(scaleYPropertyAnimator);
		spiningAnimation.play(rotateXProperAnimator).with(alphaPropertyAnimator);
		spiningAnimation.play(rotatePropertyAnimator);
		spiningAnimation.start();
	}

	void startJumpAnimation() {
		// 得到jumpDrawable
		AnimationDrawable jumpDrawable = (AnimationDrawable) jumperView.getDrawable();
		jumpDrawable.start();

		// Despite its name, maxHeight holds the screen width and serves as the base for the fromX
		// values. On a 1080-pixel-wide screen, gift3 starts from 540 and gift8 from 135.
		int maxHeight = CommonUtils.getScreenWidth(this);

		animateGift(gift1View, 45, 0.5f, maxHeight, 0, 5000);
		animateGift(gift2View, 320, 0.5f, 0, -gift2View.getWidth() - 100, 5000);
		animateGift(gift3View, 45, 0.5f, maxHeight / 2, -gift3View.getWidth() - 200, 5000);
		animateGift(gift4View, 30, 0.5f, maxHeight / 3, -gift4View.getWidth() - 300, 5000);
		animateGift(gift5View, 0, 0.5f, maxHeight / 4, -gift5View.getWidth() - 350, 5000);
		animateGift(gift6View, 330, 0.5f, maxHeight / 5, -gift6View.getWidth() - 400, 5000);
		animateGift(gift7View, 0, 0.5f, maxHeight / 6, -gift7View.getWidth() - 450, 5000);
		animateGift(gift8View, 300, 0.5f, maxHeight / 8, -gift8View.getWidth() - 450, 5000);
	}

	/**
	 * 获取奖品名称
	 *  
	 * @param result
	 */
	final String getPrizeName(ShakeResult result) {
		// Types 6, 7 and any unknown type return an empty name.
		String prizeName = "";
		switch (result.getType()) {
		case 1:
		case 2:
			prizeName = result.getJname();
			break;
		case 3:
		case 4:
			prizeName = result.getGname();
			break;
		case 5:
			prizeName = result.getVname();
			break;
		default:
			break;
		}
		return prizeName;
	}

	/**
	 * 适配Url商品根据类型
	 *  
	 * @param result
	 * @return
	 */
	private String getPrizeImageUrl(ShakeResult result) {
		String result2 = "";
		switch (result.getType()) {
		case 1:
		case 2:
			result2 = result.getJimgUrl();
			break;
		case 3:
		case 4:
			result2 = result.getGimgUrl();
			break;
		case 5:
			result2 = result.getVimgUrl();
			break;
		default:
			break;
		}
		return result2;
	}

	/**
	 * 获取抽中奖品的id
	 *  
	 * @param result
	 * @return
	 */
	final String getPrizeId(ShakeResult result) {
		// For coin types 6 and 7, the coin amount is used as the id.
		String prizeId = "";
		switch (result.getType()) {
		case 1:
		case 2:
			prizeId = result.getJgid() + "";
			break;
		case 3:
		case 4:
			prizeId = result.getGid() + "";
			break;
		case 5:
			prizeId = result.getVoucherid() + "";
			break;
		case 6:
			prizeId = result.getCoin() + "";
			break;
		case 7:
			prizeId = result.getCoin() + "";
			break;
		default:
			break;
		}
		return prizeId;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.ib_menu_left:
			this.finish();
			break;
		case R.id.gift1:
		case R.id.gift2:
		case R.id.gift3:
		case R.id.gift4:
		case R.id.gift5:
		case R.id.gift6:
		case R.id.gift7:
		case R.id.gift8:

			// Taps are ignored when no result was passed in.
			if (shakeResult != null) {
				showResult(shakeResult);
			}

			break;
		case R.id.ib_menu_right:
			// The right menu button opens the treasure list with page id 232.
			Intent intent = new Intent(ListenPrizeActivity.this, TraeasureActivity.class);
			intent.putExtra("pageId", "232");
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Both statistics values fall back to empty strings when there is no result.
		StatisticsFacade.onPageEnd(tag, "", "", shakeResult != null ? getPrizeId(shakeResult) : "",
				shakeResult != null ? shakeResult.getType() + "" : "");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		StatisticsFacade.onPageStart(tag);
	}
}
