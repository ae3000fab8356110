/*
 * Displays up to four result rows taken from the launching intent's "result" integer list, with
 * the "score" extra shown in the bottom text. onCreate hides every row, then reveals one per list
 * entry; entries past the fourth only affect the maximum. It tracks the largest entry in maxValue
 * and starts two one-shot timers only when that maximum is non-zero. The timer tasks, the pre-draw
 * listener and the message handler are each given this activity, and they can reach its
 * package-visible fields. onDestroy cancels both timers.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.statistics.StatisticsFacade;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
* 抢果页面
*/
public class GuessActivity extends BaseActivity {
	View layoutRoot, row1, row2, row3, row4;
	TextView text1, text2, text3, text4;
	ImageView image1, image2, image3, image4;
	TextView bottomText;
	int count;
	/**
	 * The offsets start at zero. value1 to value4 hold list entries 0 to 3, and a row with no
	 * entry keeps value 0 and stays hidden.
	 */
	int offset1 = 0, offset2 = 0, offset3 = 0, offset4 = 0;
	int value1 = 0, value2 = 0, value3 = 0, value4 = 0;

	// 成绩
	private int score;
	private ArrayList<Integer> results;

	int imageWidth = 0;

	// the bars' grow and blink timers, cancelled when the screen goes
	Timer timer, timer2;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_menu_left:
			onBackPressed();
			break;
		default:
			break;
		}
	}

	// 结果中的最大值
	int maxValue = 0;

	Handler handler = new GuessMessageHandler(this);
	boolean finished = false;

	private String tag = GuessActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guess);

		setTitleCode(this, 3, "");

		bottomText = (TextView) this.findViewById(R.id.txtbottom);
		layoutRoot = (View) findViewById(R.id.layout);
		row1 = (View) findViewById(R.id.la1);
		row2 = (View) findViewById(R.id.la2);
		row3 = (View) findViewById(R.id.la3);
		row4 = (View) findViewById(R.id.la4);

		row1.setVisibility(View.GONE);
		row2.setVisibility(View.GONE);
		row3.setVisibility(View.GONE);
		row4.setVisibility(View.GONE);

		image1 = (ImageView) findViewById(R.id.img1);
		image2 = (ImageView) findViewById(R.id.img2);
		image3 = (ImageView) findViewById(R.id.img3);
		image4 = (ImageView) findViewById(R.id.img4);
		text1 = (TextView) findViewById(R.id.txt1);
		text2 = (TextView) findViewById(R.id.txt2);
		text3 = (TextView) findViewById(R.id.txt3);
		text4 = (TextView) findViewById(R.id.txt4);

		// The intrinsic width of the prs2 drawable is read before the pre-draw listener is
		// registered, so the field is already set when that listener is first called.
		imageWidth = getResources().getDrawable(R.drawable.prs2).getIntrinsicWidth();
		layoutRoot.getViewTreeObserver().addOnPreDrawListener(new GuessPreDrawListener(this));

		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			Bundle bundle = intent.getExtras();
			score = bundle.getInt("score");
			bottomText.setText("智勇双全才能胜。\n挑战成功者可获得" + score + "芒果币。\n别走开，结果马上揭晓。");
			results = new ArrayList<Integer>();
			// The list from the bundle replaces the one allocated just above. If the key is
			// absent, results becomes null and the size check below skips the whole block.
			results = bundle.getIntegerArrayList("result");
			if (results != null && results.size() > 0) {
				// 默认MaxValue
				maxValue = results.get(0);
				for (int i = 0; i < results.size(); i++) {
					int result = results.get(i);
					if (maxValue < result) {
						maxValue = result;
					}
					if (i == 0) {
						value1 = results.get(0);
						row1.setVisibility(View.VISIBLE);
					} else if (i == 1) {
						value2 = results.get(1);
						row2.setVisibility(View.VISIBLE);
					} else if (i == 2) {
						value3 = results.get(2);
						row3.setVisibility(View.VISIBLE);
					} else if (i == 3) {
						value4 = results.get(3);
						row4.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		// show animation
		if (maxValue != 0) {
			timer = new Timer();
			timer2 = new Timer();
			TimerTask timerTask = new GuessProgressTimerTask(this);
			TimerTask timerTask2 = new GuessBlinkTimerTask(this);
			// schedule(task, delay) runs each task once: the progress task after 1000 ms and the
			// blink task after 500 ms.
			timer.schedule(timerTask, 1000);
			timer2.schedule(timerTask2, 500);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only timer is tested, because timer2 is assigned in the same block and is therefore
		// non-null whenever timer is.
		if (timer != null) {
			timer.cancel();
			timer2.cancel();
			timer2 = null; // ends the blink loop
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page-end event is reported with empty values for every extra field.
		StatisticsFacade.onPageEnd(tag, "", "", "", "");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		StatisticsFacade.onPageStart(tag);
	}
}
