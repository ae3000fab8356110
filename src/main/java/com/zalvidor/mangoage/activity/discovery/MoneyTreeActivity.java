/*
 * Money tree screen. On each resume while shouldRefresh is set, it hides the tree's parts and
 * posts to "moneytree", and TreeBeansResponseListener receives the reply. TreeLayoutListener
 * measures the laid-out root once and stores offsetY. startTreeAnimation drops and grows the tree
 * button and hands the looping pulse and spin sets to TreeAnimationListener. startCoinPolling
 * registers a shake detector that reports to ShakeCallback; onPause unregisters it, and onDestroy
 * unregisters and clears it. On destroy, a "tag2" request fetches the coin value, which onSuccess
 * stores through UserSession.setMangob.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.BaseLoadingActivity;
import com.zalvidor.mangoage.bean.CoinResponse;
import com.zalvidor.mangoage.bean.SMSCodeResponse;
import com.zalvidor.mangoage.bean.Tree;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.FrameAnimations;
import com.zalvidor.mangoage.util.ShakeDetector;
import com.zalvidor.mangoage.util.UserSession;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class MoneyTreeActivity extends BaseLoadingActivity implements View.OnClickListener {

	RelativeLayout rootLayout;
	ImageButton treeButton;
	TextView yaoText;
	TextView csText;
	ImageView lightView;
	ImageView wingView;
	ImageView phoneView;
	Button shareButton;
	MediaPlayer player;

	private String pageName = "";
	Tree tree;

	/**
	 * Scale bounds for the drop: from 10% to full size on x (m1 to m2) and on y (n1 to n2). m2 and
	 * n2 also end the pulse.
	 */
	private float m1 = 0.1f;
	private float m2 = 1.0f;
	private float n1 = 0.1f;
	private float n2 = 1.0f;

	/**
	 * Pivot for both scale animations: type 1 is Animation.RELATIVE_TO_SELF, and 0.5 on each axis
	 * puts the pivot at the view's center.
	 */
	private int rtype = 1;
	private float m = 0.5f;
	private int mtype = 1;
	private float n = 0.5f;
	/**
	 * Distance TreeLayoutListener derives from the root height, the light and wing drawables and
	 * the top padding. It is 0 until the first pre-draw.
	 */
	int offsetY = 0;
	/**
	 * Shake detector, non-null only after startCoinPolling has run.
	 */
	ShakeDetector coinPoller = null;
	/**
	 * While true, each onResume resets the tree views and reloads the data. It starts true, so the
	 * first resume loads.
	 */
	boolean shouldRefresh = true;
	private ImageView treeView;

	private int[] treeDrawables = { R.drawable.mango2_part26_tree_1, R.drawable.mango2_part26_tree_2, R.drawable.mango2_part26_tree_3, R.drawable.mango2_part26_tree_4,
			R.drawable.mango2_part26_tree_5, R.drawable.mango2_part26_tree_6, R.drawable.mango2_part26_tree_7, R.drawable.mango2_part26_tree_8, R.drawable.mango2_part26_tree_9,
			R.drawable.mango2_part26_tree_10, R.drawable.mango2_part26_tree_11, R.drawable.mango2_part26_tree_12, R.drawable.mango2_part26_tree_13,
			R.drawable.mango2_part26_tree_14, R.drawable.mango2_part26_tree_15 };

	/**
	 * One 150 ms entry for each of the 15 frames in treeDrawables, 2250 ms in all.
	 */
	private int[] treeDurations = { 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150 };

	Handler handler = new MoneyTreeHandler(this);
	long lastTime = 0;

	private void initTitle() {
		setTitleCode(this, 3, "");
		setLoadingView();
	}

	/**
	 * Must run after setContentView, or findViewById finds no views and the listener calls below
	 * fail.
	 */
	private void bindViews() {
		rootLayout = (RelativeLayout) this.findViewById(R.id.root2);
		treeButton = (ImageButton) this.findViewById(R.id.dbao);
		yaoText = (TextView) this.findViewById(R.id.txtyao);
		csText = (TextView) this.findViewById(R.id.txtcs);
		lightView = (ImageView) this.findViewById(R.id.guang);
		wingView = (ImageView) this.findViewById(R.id.ybao);
		treeView = (ImageView) this.findViewById(R.id.tree);
		phoneView = (ImageView) this.findViewById(R.id.phone);
		shareButton = (Button) this.findViewById(R.id.btnshare);
		shareButton.setOnClickListener(this);
		treeButton.setOnClickListener(this);
		wingView.setOnClickListener(this);
		lightView.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moneytree);
		bindViews();
		initTitle();
		// Views have no height yet in onCreate, so the offset is worked out in a pre-draw
		// listener. The top padding is captured now and passed in.
		ViewTreeObserver vto = rootLayout.getViewTreeObserver();
		final int padding = rootLayout.getPaddingTop();
		vto.addOnPreDrawListener(new TreeLayoutListener(this, padding));
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsFacade.onPageStart(pageName);

		// Returns to the start state: bare tree background, empty hidden texts, stopped and hidden
		// light, wing and tree button, hidden share button. Then it requests fresh data.
		if (shouldRefresh) {
			treeView.setImageResource(R.drawable.mango2_part26_tree_bg);
			yaoText.setVisibility(View.GONE);
			yaoText.setText("");
			csText.setVisibility(View.GONE);
			csText.setText("");
			lightView.clearAnimation();
			lightView.setVisibility(View.GONE);
			wingView.clearAnimation();
			wingView.setVisibility(View.GONE);
			treeButton.clearAnimation();
			treeButton.setVisibility(View.GONE);
			shareButton.setVisibility(View.GONE);
			loadTreeData();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsFacade.onPageEnd(pageName, StatisticsUtils.getPageId(this), "", getStatsId(), getTypeString());
		// Stops shake detection while paused. The detector object is kept, and only onDestroy
		// drops it.
		if (coinPoller != null) {
			coinPoller.unregister();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Builds a new detector on each call and registers it. The ShakeCallback set afterwards
	 * receives the shakes.
	 */
	final void startCoinPolling() {
		coinPoller = new ShakeDetector(this);
		coinPoller.register();
		coinPoller.setShakeListener(new ShakeCallback(this));
	}

	/**
	 * Stats id by prize type: types 1 and 2 give gid, 3 and 4 give jgid, 5 gives voucherId. Any
	 * other type, or a null tree, gives "".
	 */
	private String getStatsId() {
		if (tree != null) {
			switch (tree.getType()) {
			case 1:
			case 2:
				return tree.getGid() + "";
			case 3:
			case 4:
				return tree.getJgid() + "";
			case 5:
				return tree.getVoucherId() + "";
			}
		}
		return "";
	}

	private String getTypeString() {
		if (tree != null) {
			return tree.getType() + "";
		}
		return "";
	}

	@Override
	protected Map<String, Object> getRequestParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> tag2Map = new HashMap<String, Object>();
		tag2Map.put("functionId", "");
		if (MangoApplication.getInstance().getDataManager().getUser() != null) {
			tag2Map.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
			tag2Map.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		}
		params.put("tag2", tag2Map);
		return params;
	}

	/**
	 * Plays the tree button's arrival: it grows from 10% while moving down by height pixels.
	 */
	void startTreeAnimation(int height) {
		treeButton.setVisibility(View.VISIBLE);
		treeButton.clearAnimation();
		wingView.clearAnimation();
		lightView.clearAnimation();
		phoneView.setVisibility(View.GONE);
		// as holds the drop, rs the endless spin and bs the endless pulse. Only as starts here,
		// and rs and bs go to TreeAnimationListener.
		AnimationSet as = new AnimationSet(true);
		AnimationSet rs = new AnimationSet(true);
		AnimationSet bs = new AnimationSet(true);
		// Endless pulse, started once the drop finishes
		ScaleAnimation sc = new ScaleAnimation(0.8F, m2, 0.8F, n2, rtype, m, mtype, n);
		// A repeat count of -1 is Animation.INFINITE, so the pulse runs until the animation is
		// cleared.
		sc.setRepeatCount(-1);
		sc.setFillAfter(false);
		bs.addAnimation(sc);
		// A duration set on an AnimationSet is pushed to its children, so each pulse lasts 2
		// seconds.
		bs.setDuration(2000);
		bs.setStartOffset(0);
		// Grow while dropping by the given height
		AlphaAnimation ap = new AlphaAnimation(1.0F, 1.0F);
		ScaleAnimation tmps = new ScaleAnimation(m1, m2, n1, n2, rtype, m, mtype, n);
		tmps.setRepeatCount(0);
		tmps.setFillAfter(false);
		TranslateAnimation ta = new TranslateAnimation(0, 0, 0, height);
		ta.setRepeatCount(0);
		// A full turn around the view's center, repeated without end.
		RotateAnimation rp = new RotateAnimation(0.0F, 360.0F, RotateAnimation.RELATIVE_TO_SELF, 0.5F, RotateAnimation.RELATIVE_TO_SELF, 0.5F);
		rp.setRepeatCount(-1);
		as.addAnimation(tmps);
		as.addAnimation(ta);
		as.addAnimation(ap);
		// The drop waits 1 second, then runs for 1 second, so it ends about 2 seconds after
		// startAnimation.
		as.setDuration(1000);
		as.setStartOffset(1000);
		rs.addAnimation(rp);
		rs.setDuration(1000);
		rs.setRepeatCount(-1);
		rs.setStartOffset(0);
		// The listener sits on the translate child, not on the set, so its callbacks follow the
		// movement itself.
		ta.setAnimationListener(new TreeAnimationListener(this, bs, rs));

		treeButton.startAnimation(as);
	}

	@Override
	public void onSuccess(String tag, Object response) {
		super.onSuccess(tag, response);
		// Only the "tag2" coin reply is handled here. Other tags get just the base class handling.
		if (tag.equals("tag2")) {
			CoinResponse cr = (CoinResponse) response;
			// Status 1 stores the returned coin count. 10002 and 10003 clear stored data and open
			// the "single" or "failure" dialog. Any other status is ignored.
			if (cr.getStatus() == 1) {
				UserSession.setMangob(cr.getCoin().getCoin());
			} else if (cr.getStatus() == 10002) {
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(this, "single");
			} else if (cr.getStatus() == 10003) {
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(this, "failure");
			}
		}
	}

	/**
	 * Starts the tree frame animation and schedules MoneyTreeTickTask 1.5 seconds later.
	 */
	void playTreeAnimation() {
		FrameAnimations.getInstance().createTreeAnimation(treeView).start();
		// Timer(true) runs its task on a daemon background thread. Views may only be changed on
		// the main thread, so any view work from that task has to reach it, for example through
		// handler.
		Timer timer = new Timer(true);
		timer.schedule(new MoneyTreeTickTask(this), (long) (1500));
	}

	@Override
	protected String getRequestMethod() {
		return "post";
	}

	@Override
	protected Class getResponseClass() {
		return null;
	}

	void shakePhone() {
		// Rocks the phone image with the shake_rotate animation, then schedules AnimationResetTask
		// 1.5 seconds later on a daemon timer thread.
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.shake_rotate);
		phoneView.startAnimation(anim);
		Timer timer = new Timer(true);
		timer.schedule(new AnimationResetTask(this), (long) (1500));
	}

	void loadTreeData() {
		// Posts the tree request with SMSCodeResponse as the reply type and
		// TreeBeansResponseListener as the receiver.
		post(true, "moneytree", buildTreeParams(), new TreeBeansResponseListener(this), SMSCodeResponse.class);
	}

	/**
	 * Function id, the user's uid and token when logged in, and page id "360".
	 */
	Map<String, Object> buildTreeParams() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("functionId", "");
		if (MangoApplication.getInstance().getDataManager().getUser() != null) {
			map.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
			map.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		}
		map.put("pageId", "360");
		return map;
	}

	/**
	 * Same content as buildTreeParams. A new map is built on each call, so a caller may change it
	 * freely.
	 */
	Map<String, Object> buildPageParams() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("functionId", "");
		if (MangoApplication.getInstance().getDataManager().getUser() != null) {
			map.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
			map.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		}
		map.put("pageId", "360");
		return map;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A returning screen whose extra "result" is 1 closes this one too, whatever the result
		// code; ResultCloseListener sets that extra.
		if (data != null && data.getIntExtra("result", 0) == 1) {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the left menu button is handled, and it goes back. Other ids fall through to
		// default.
		switch (v.getId()) {
		case R.id.ib_menu_left:
			this.onBackPressed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases and clears the detector before the final request.
		if (coinPoller != null) {
			coinPoller.unregister();
			coinPoller = null;
		}
		// Last coin fetch, built from getRequestParams; its reply is handled in onSuccess under
		// "tag2".
		requestData("tag2", CoinResponse.class);
	}

}
