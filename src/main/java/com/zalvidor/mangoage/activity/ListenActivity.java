/*
 * Runs one listening attempt. onCreate binds the views, then initState loads the home info, builds
 * the win/lose weight table from its weight, and, on the first run only, posts a delayed message
 * to the timeout handler. onShake recreates the decoder and then draws a random number against the
 * weights. A win stops detection and sends the "shake" request; a loss goes to showFailure, which
 * finishes the activity. The response status then picks one path: open a prize screen chosen by
 * the animation number, clear stored data and show a dialog, or go to showError. showFailure and
 * showError both stop the decoder and finish.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.HomeInfo;
import com.zalvidor.mangoage.bean.ShakeResult;
import com.zalvidor.mangoage.bean.ShakeResultResponse;
import com.zalvidor.mangoage.fragment.ListenFragment;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.Logger;
import com.zalvidor.mangoage.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
* 听声页面
*/
public class ListenActivity extends BaseLoadingActivity {
	HomeInfo homeInfo;
	private ShakeResult shakeResult;
	ProgressBar progressBar;
	TextView messageText;
	/**第一次执行标志*/
	private boolean firstRun = true;
	/**是否正在检测*/
	boolean shaking = false;
	private ImageView imageView;

	cn.zalravan.shake.WaterMarkDecoder shakeSensor;
	private List<IntPair> prizeWeights;

	private Handler handler = new ListenTimeoutHandler(this);

	private void showPrize(ShakeResult result) {
		// If any link in the application, data manager or home info chain is null, no prize screen
		// starts and this activity stays open.
		if (MangoApplication.getInstance() != null && MangoApplication.getInstance().getDataManager() != null
				&& MangoApplication.getInstance().getDataManager().getHomeInfo() != null) {
			// Animation numbers 1 and 2 open ListenPrizeActivity2 and pass the number as a string
			// extra. Number 3 opens the LY screen, and any other value opens ListenPrizeActivity.
			if (MangoApplication.getInstance().getDataManager().getHomeInfo().getAnimationNum() == 1
					|| MangoApplication.getInstance().getDataManager().getHomeInfo().getAnimationNum() == 2) {
				Intent intent = new Intent(ListenActivity.this, ListenPrizeActivity2.class);
				Bundle b = new Bundle();
				b.putSerializable("ShakeResult", result);
				intent.putExtras(b);
				intent.putExtra("AnimationNum", MangoApplication.getInstance().getDataManager().getHomeInfo().getAnimationNum() + "");
				startActivity(intent);
			} else if (MangoApplication.getInstance().getDataManager().getHomeInfo().getAnimationNum() == 3) {
				Intent intent = new Intent(ListenActivity.this, ListenPrizeLYActivityd.class);
				Bundle b = new Bundle();
				b.putSerializable("ShakeResult", result);
				intent.putExtras(b);
				startActivity(intent);
			} else {
				Intent intent = new Intent(ListenActivity.this, ListenPrizeActivity.class);
				Bundle b = new Bundle();
				b.putSerializable("ShakeResult", result);
				intent.putExtras(b);
				startActivity(intent);
			}
			// Finishing after the launch removes this screen from the back stack.
			this.finish();
		}
	}

	private void initState() {
		homeInfo = MangoApplication.getInstance().getDataManager().getHomeInfo();
		shakeSensor = new cn.zalravan.shake.WaterMarkDecoder();

		prizeWeights = buildPrizeWeights();

		// firstRun is cleared here and set nowhere else, so each instance posts the delayed
		// message once.
		if (firstRun) {
			firstRun = false;
			handler.sendEmptyMessageDelayed(0, 500);
		}
	}

	private void bindViews() {
		imageView = (ImageView) findViewById(R.id.img);
		messageText = (TextView) findViewById(R.id.txt);
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
	}

	final void onShake() {
		shaking = true;

		// The current decoder is stopped and dropped, and startSensor then builds a fresh one with
		// new listeners and a 3-second timeout. On a win, that fresh decoder is stopped again
		// below.
		shakeSensor.stopDetect();
		shakeSensor = null;
		startSensor();
		// 按权重随机决定结果
		int prize = new Random().nextInt(100);
		int cumulate = 0;
		for (IntPair p : prizeWeights) {
			cumulate += p.getSecond();
			if (prize < cumulate) {
				if (p.getFirst() == 1) {
					shakeSensor.stopDetect();
					progressBar.setProgress(0);
					requestData("shake");
				} else {
					this.showFailure("未听到声音&未获奖");
				}
				break;
			}
		}
	}

	@Override
	protected Map getRequestParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> listen = new HashMap<String, Object>();

		listen.put("functionId", "");
		listen.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
		listen.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		listen.put("", homeInfo.getSid());
		listen.put("promid", homeInfo.getPromid());
		listen.put("pageId", "231");
		params.put("shake", listen);

		return params;
	}

	@Override
	public void onError(String tag, VolleyError error) {
		super.onError(tag, error);
		// Only errors from the "shake" request are handled here. showFailure sets its own fixed
		// text and finishes.
		if (tag.equals("shake")) {
			this.showFailure("" + error.getMessage());
		}
	}

	@Override
	public void onSuccess(String tag, Object obj) {
		super.onSuccess(tag, obj);
		if (tag.equals("shake")) {
			ShakeResultResponse shakeResultResponse = (ShakeResultResponse) obj;
			// Status 1 opens a prize screen. 10002 and 10003 both clear all stored data, then show
			// the dialog with "single" or "failure" respectively. Any other status goes to
			// showError and finishes.
			if (shakeResultResponse.getStatus() == 1) {
				shakeResult = ((ShakeResultResponse) obj).getShakeResult();
				showPrize(shakeResult);
			} else if (shakeResultResponse.getStatus() == 10002) {
				MangoApplication.getInstance().getDataManager().clearAll();
				this.singleDialog(this, "single");

			} else if (shakeResultResponse.getStatus() == 10003) {
				MangoApplication.getInstance().getDataManager().clearAll();
				this.singleDialog(this, "failure");
			} else {
				showError("");
			}
		}
	}

	@Override
	protected String getRequestMethod() {
		return "post";
	}

	void showFailure(String message) {
		if (null != shakeSensor) {
			shakeSensor.stopDetect();
		}
		shaking = false;
		messageText.setText("无法识别到声音\n请再次尝试");
		progressBar.setProgress(0);

		this.finish();
	}

	void showError(String message) {
		if (null != shakeSensor) {
			shakeSensor.stopDetect();
		}
		ToastUtils.showShortToast(this, message);
		shaking = false;
		progressBar.setProgress(0);

		this.finish();
	}

	/**
	 * An existing decoder is reused. onShake nulls the field first, so it always gets a new one.
	 */
	void startSensor() {
		if (shakeSensor == null) {
			shakeSensor = new cn.zalravan.shake.WaterMarkDecoder();
		}

		shakeSensor.setResultListener(new ListenShakeCallback(this));
		shakeSensor.setProgressListener(new ListenProgressCallback(this));

		// A 3-second timeout is set before detection starts.
		shakeSensor.setTimeoutSeconds(3);

		// 启动检测
		shakeSensor.startDetect();
	}

	@Override
	protected Class getResponseClass() {
		return ShakeResultResponse.class;
	}

	/**
	 * The home weight is read as a win percentage, and the larger share is listed first. Weight 75
	 * gives sr 0.75 and fr 0.25, so the list is (1,75),(2,25). Weight 25 gives (2,75),(1,25). A
	 * first value of 1 means win in onShake.
	 */
	List<IntPair> buildPrizeWeights() {
		int intGems = 100;
		intGems = homeInfo.getWeight();
		if (100 - intGems >= 0) {
			int rest = 100 - intGems;
		}
		float sr = intGems / 100f;
		float fr = 1 - sr;
		List<IntPair> weights = new ArrayList<IntPair>();
		if (sr > fr) {
			weights.add(new IntPair(this, 1, (int) (sr * 100)));
			weights.add(new IntPair(this, 2, (int) (fr * 100)));
		} else {
			weights.add(new IntPair(this, 2, (int) (fr * 100)));
			weights.add(new IntPair(this, 1, (int) (sr * 100)));
		}
		Logger.error("chenx", "intGems sr " + sr);
		Logger.error("chenx", "intGems fr " + fr);
		return weights;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_listen);

		bindViews();
		initState();
	}

	@Override
	public void onPause() {
		super.onPause();
		StatisticsFacade.onPageEnd(ListenActivity.class.getSimpleName(), "", "", "", "");
		// Detection stops when the screen leaves the foreground, and onResume does not restart it.
		if (shakeSensor != null) {
			shakeSensor.stopDetect();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		StatisticsFacade.onPageStart(ListenFragment.class.getSimpleName());
	}
}
