/*
 * Runs a four-option guessing question with an advertising image. onCreate shows a loading dialog
 * and requests "question" only while the shopping status is PRE; in any other status it closes
 * with a toast. onSuccess routes a status-1 reply into bindResponse, which either lays out the
 * question or, when the user has already answered, jumps straight to GuessActivity. Tapping an
 * option records its index and answer code, adds one to that option's local count and sends
 * "save"; a successful save also opens GuessActivity with optionCounts and score. getRequestParams
 * builds the bodies for both request names together, so guessId, score and selectedAnswer must be
 * set before "save" is sent.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.PrizeGuess;
import com.zalvidor.mangoage.bean.PrizeGuessResponse;
import com.zalvidor.mangoage.bean.SaveJingCaiResponse;
import com.zalvidor.mangoage.service.saohuo.ShoppingStatus;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ToastUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 植入广告、竞猜活动
 */
public class PrizeGuessActivity extends BaseLoadingActivity {

	/**广告图片url*/
	private String imageUrl;
	/**跳转链接目标网址*/
	String toUrl;
	/**竞猜的编号*/
	private int guessId;
	/**
	 * 用户状态，0表示未猜
	 */
	private int userState;
	/**
	 * 服务器返回的答案
	 */
	private String answers;
	/**
	 * 该用户获得的积分。
	 */
	private int score;
	/**
	 * 第一个选项的选择个数
	 */
	private int countA;
	/**
	 * 第二个选项的选择个数
	 */
	private int countB;
	/**
	 * 第三个选项的选择个数
	 */
	private int countC;
	/**
	 * 第四个选项的选择个数
	 */
	private int countD;

	private TextView questionTitle;
	private Button firstOptionButton;
	private Button secondOptionButton;
	private Button thirdOptionButton;
	private Button fourthOptionButton;
	private ImageView adImage;
	private int delayMillis = 1500;
	/**
	 * 编号为0,1,2,3，默认为-1
	 */
	private int selectedIndex = -1;
	/**
	 * 存放四个选项
	 */
	private ArrayList<Button> optionButtons;
	/**
	 * 服务器返回的四个选项的个数
	 */
	private ArrayList<Integer> optionCounts;
	/**
	 * 提交到服务端的答案 1:A,2:B,3:C,4:D
	 */
	private String selectedAnswer;
	/**
	 * 加载对话框。
	 */
	private Dialog loadingDialog;

	private String pageTag = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prize_guess);
		initViews();
		// The dialog is created before the request so that bindResponse and showQuestion can
		// dismiss it; loadingDialog is null until this call.
		showLoadingDialog(this);
		// In any status other than PRE the screen finishes before any request is made, so no
		// response callback runs.
		if (getSettings().shoppingStatus.read() == ShoppingStatus.PRE) {
			requestData("question",PrizeGuessResponse.class);
		} else {
			finish();
			ToastUtils.showShortToast(this, "扫货预热已结束");
		}
	}

	/**
	 * 设置标题及其他的View。
	 */
	private void initViews() {

		setTitleCode(this, 3, getString(R.string.prize_guess));
		questionTitle = (TextView)findViewById(R.id.guess_question_title);
		firstOptionButton = (Button)findViewById(R.id.guess_first);
		secondOptionButton = (Button)findViewById(R.id.guess_second);
		thirdOptionButton = (Button)findViewById(R.id.guess_third);
		fourthOptionButton = (Button)findViewById(R.id.guess_forth);
		adImage = (ImageView)findViewById(R.id.prize_guess_ad_image);
		// List order is A, B, C, D, which matches index 0–3 in selectedIndex, refreshOptionStyles,
		// showQuestion and incrementOptionCount.
		optionButtons = new ArrayList<Button>();
		optionCounts = new ArrayList<Integer>();
		optionButtons.add(firstOptionButton);
		optionButtons.add(secondOptionButton);
		optionButtons.add(thirdOptionButton);
		optionButtons.add(fourthOptionButton);
		// The activity is its own listener, and onClick tells the buttons apart by view id.
		firstOptionButton.setOnClickListener(this);
		secondOptionButton.setOnClickListener(this);
		thirdOptionButton.setOnClickListener(this);
		fourthOptionButton.setOnClickListener(this);
		// The buttons stay invisible until showQuestion reveals one per parsed option, so a
		// question with fewer than four options leaves the extra buttons hidden.
		hideOptions();

	}

	/**
	 * 下载广告图片，为跳转链接设置监听器
	 */
	private void loadAdImage() {
		// With no valid URL the view keeps what the layout gives it, but the click listener below
		// is still attached.
		if (CommonUtils.isValidText(imageUrl)) {

			// 图片显示选项
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.part1_saohuo)
					.showImageForEmptyUri(R.drawable.part1_saohuo)
					.showImageOnFail(R.drawable.part1_saohuo)
					.cacheInMemory(true)
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
					.build();
			ImageLoader.getInstance().displayImage(imageUrl, adImage, options);
		}
		adImage.setOnClickListener(new PrizeGuessLinkListener(this));
	}

	/**
	 * 初始隐藏四个按钮，等请求完成后显示。
	 */
	private void hideOptions() {

		firstOptionButton.setVisibility(View.INVISIBLE);
		secondOptionButton.setVisibility(View.INVISIBLE);
		thirdOptionButton.setVisibility(View.INVISIBLE);
		fourthOptionButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * 获得服务器返回的数据，如果有用户状态则直接显示结果界面，否则获取服务器的数据并且显示竞猜主界面。
	 */
	private void bindResponse(PrizeGuessResponse response) {

		// guessId and score are read again by getRequestParams for "save", and score is also
		// handed to GuessActivity.
		imageUrl = response.getPrizeGuess().getImgurl();
		toUrl = response.getPrizeGuess().getTourl();
		guessId = response.getPrizeGuess().getId();
		answers = response.getPrizeGuess().getAnswers();
		userState = response.getPrizeGuess().getUserStates();
		score = response.getPrizeGuess().getScore();

		countA = response.getPrizeGuess().getA_num();
		countB = response.getPrizeGuess().getB_num();
		countC = response.getPrizeGuess().getC_num();
		countD = response.getPrizeGuess().getD_num();
		// Counts are appended in A to D order so that list index 0–3 lines up with the option
		// buttons.
		optionCounts.add(countA);
		optionCounts.add(countB);
		optionCounts.add(countC);
		optionCounts.add(countD);
		if (userState == 0) {// 没有状态，则直接显示竞猜主界面
			loadAdImage();
			showQuestion(response);

		} else {

			// This branch never reaches showQuestion, so the loading dialog has to be dismissed
			// here.
			loadingDialog.dismiss();
			startGuessActivity();// 直接跳转到显示数值界面
		}

	}

	/**
	 * 请求完成后显示四个选项的值并且改变选择的选项的背景。
	 */
	private void showQuestion(PrizeGuessResponse response) {
		PrizeGuess bean = new PrizeGuess();
		bean = response.getPrizeGuess();
		questionTitle.getPaint().setFakeBoldText(true);// 设置question字体加粗
		questionTitle.setText(bean.getQuestion());
		// 对四个选项根据后台返回数据进行设置，A 对应0，B对应1，C对应2，D对应3
		String[] answerStrings = bean.getOptions().split("##");
		for (int i = 0; i < answerStrings.length; i++) {// 设置显示数字并且显示
			if (i == 0) {

				optionCounts.add(countA);
				optionButtons.get(i).setText("" + answerStrings[i]);
			} else if (i == 1) {

				optionCounts.add(countB);
				optionButtons.get(i).setText("" + answerStrings[i]);
			} else if (i == 2) {

				optionCounts.add(countC);
				optionButtons.get(i).setText("" + answerStrings[i]);
			} else {

				optionCounts.add(countD);
				optionButtons.get(i).setText("" + answerStrings[i]);
			}
			// Only buttons that received text are made visible.
			optionButtons.get(i).setVisibility(View.VISIBLE);
		}
		loadingDialog.dismiss();
		// 重置选中项
		selectedIndex = -1;
		refreshOptionStyles();
		setOptionsClickable(true);
	}

	/**
	 * 根据选中项设置选项背景。
	 */
	private void refreshOptionStyles() {
		// The selected button gets the yellow background with white text, and every other button
		// gets white with the content font color.
		for (int i = 0; i < optionButtons.size(); i++) {// 设置选中背景颜色
			if (selectedIndex == i) {

				optionButtons.get(i).setBackgroundResource(R.drawable.selector_btn_yellow);
				optionButtons.get(i).setTextColor(getResources().getColor(R.color.white));
			} else {

				optionButtons.get(i).setBackgroundResource(R.drawable.selector_btn_white);
				optionButtons.get(i).setTextColor(getResources().getColor(R.color.font_content));
			}

		}
	}

	/**
	 * 跳转到参与结果界面。
	 */
	private void startGuessActivity() {
		Intent intent = new Intent();
		intent.setClass(this.getApplicationContext(), GuessActivity.class);
		Bundle bundle = new Bundle();
		// The counts travel under "result" in A to D order; on the save path they already include
		// the user's own vote.
		bundle.putIntegerArrayList("result", optionCounts);// 参与人数
		bundle.putInt("score", score);// 送给用户的积分
		intent.putExtras(bundle);
		startActivity(intent);
		// Finishing removes this screen, so leaving GuessActivity does not return to the question.
		finish();
	}

	/**
	 * 设置四个选项是否可点击。
	 */
	private void setOptionsClickable(Boolean bool) {

		for (int i = 0; i < optionButtons.size(); i++) {
			optionButtons.get(i).setClickable(bool);
		}
	}


	@Override
	protected Map<String, Object> getRequestParams() {
		// Returns one parameter map per request name, "question" and "save", and both carry the
		// current user's uid and token.
		Map<String, Object> barams = new HashMap<String, Object>();
		Map<String, Object> questionparams = new HashMap<String, Object>();
		questionparams.put("functionId", "");
		questionparams.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		questionparams.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		barams.put("question", questionparams);
		Map<String, Object> saveparams = new HashMap<String, Object>();
		saveparams.put("functionId", "");
		saveparams.put("uid", MangoApplication.getInstance().getDataManager().getUser().getId());
		saveparams.put("token", MangoApplication.getInstance().getDataManager().getUser().getToken());
		// selectedAnswer is "1" to "4", set in onClick just before submitAnswer; it is null while
		// only the question request has run.
		saveparams.put("answer", selectedAnswer);
		saveparams.put("guessId", guessId);
		saveparams.put("adid", getSettings().getHomeInfo().getAdid());
		saveparams.put("score", score);
		saveparams.put("pageId", "222");
		barams.put("save", saveparams);
		return barams;
	}


	/**
	 * 提交竞猜项答案
	 */
	private void submitAnswer(){
		// Disabling the buttons first stops further taps from sending another save while this one
		// is pending, and the refresh paints the chosen button yellow.
		setOptionsClickable(false);
		refreshOptionStyles();
		requestData("save", SaveJingCaiResponse.class);
	}

	@Override
	protected String getRequestMethod() {
		return "post";
	}

	@Override
	protected Class getResponseClass() {
		return null;
	}

	/**
	 * Skips a null list or a null entry; a pos outside the list still throws from get. For
	 * example, counts [3,5,0,2] and a tap on the third option give [3,5,1,2].
	 */
	void incrementOptionCount(int pos) {
		if (optionCounts != null && optionCounts.get(pos) != null) {
			optionCounts.set(pos, optionCounts.get(pos) + 1);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.guess_first:
				selectedIndex = 0;
				selectedAnswer = "1";
				// The count is raised before the server answers, so GuessActivity shows totals
				// that include this vote.
				incrementOptionCount(0);
				submitAnswer();
				break;
			case R.id.guess_second:
				selectedIndex = 1;
				selectedAnswer = "2";
				incrementOptionCount(1);
				submitAnswer();
				break;
			case R.id.guess_third:
				selectedIndex = 2;
				selectedAnswer = "3";
				incrementOptionCount(2);
				submitAnswer();
				break;
			case R.id.guess_forth:
				selectedIndex = 3;
				selectedAnswer = "4";
				incrementOptionCount(3);
				submitAnswer();
				break;
			// The title-bar back button closes the screen without submitting.
			case R.id.ib_menu_left:
				finish();
				break;
			default:
				break;
		}
	}

	/*
	 * 显示加载对话框。
	 */
	public void showLoadingDialog(Context context) {

		// Outside touches cannot cancel it, so it stays until a response branch dismisses it.
		loadingDialog = new Dialog(context, R.style.MyDialog);
		loadingDialog.setContentView(R.layout.dialog);
		loadingDialog.show();
		loadingDialog.setCanceledOnTouchOutside(false);

	}

	@Override
	public void onError(String requestName, VolleyError error) {
		super.onError(requestName,error);
		// Both request names fail the same way: the screen closes and the same toast is shown.
		if (requestName.equals("question")) {
			finish();
			ToastUtils.showShortToast(this, "大家太热情了，稍后再试哦！");

		}else if(requestName.equals("save")){
			finish();
			ToastUtils.showShortToast(this, "大家太热情了，稍后再试哦！");
		}

	}

	@Override
	public void onSuccess(String requestName, Object response) {
		super.onSuccess(requestName,response);
		if ((requestName.equals("question"))){
			PrizeGuessResponse msg=(PrizeGuessResponse)response;
			// Status 1 proceeds; 10002 and 10003 both clear stored data and open singleDialog with
			// "single" or "failure"; any other status shows the server message.
			if(msg.getStatus()==1) {
				bindResponse(msg);
			}
			else if(msg.getStatus()==10002){
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(PrizeGuessActivity.this,"single");
			}
			else if(msg.getStatus()==10003){
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(PrizeGuessActivity.this,"failure");
			}
			else
				ToastUtils.showShortToast(this, msg.getMessage());
		}else if (requestName.equals("save")) {
			SaveJingCaiResponse msg = (SaveJingCaiResponse)response;
			// On success, GuessActivity receives the locally incremented counts and the score from
			// the question reply.
			if(msg.getStatus()==1) {
				startGuessActivity();
			}
			else if(msg.getStatus()==10002){
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(PrizeGuessActivity.this,"single");
			}
			else if(msg.getStatus()==10003){
				MangoApplication.getInstance().getDataManager().clearAll();
				singleDialog(PrizeGuessActivity.this,"failure");
			}
			else
				ToastUtils.showShortToast(PrizeGuessActivity.this, msg.getMessage());
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with onPageStart in onResume so each visible period is reported as one page view.
		StatisticsFacade.onPageEnd(pageTag, "", "", "", "");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsFacade.onPageStart(pageTag);
	}
}
