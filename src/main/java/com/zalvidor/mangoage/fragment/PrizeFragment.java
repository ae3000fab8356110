/*
 * Runs the quiz before the sale. initData requests a question, showQuestion fills up to four
 * option buttons from it, and a tap on an option stores the chosen answer and requests the result,
 * which showPrize turns into a prize line. Both requests go through sendRequest with a tag,
 * "question" or "answer", and getParams returns one parameter map per tag, built from the current
 * question and selectedAnswer. Option buttons are made unclickable while an answer is pending and
 * clickable again on failure. onResult asks again for a question when the screen is shown without
 * one.
 */
package com.zalvidor.mangoage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.app.BooleanCallback;
import com.zalvidor.mangoage.app.WebStatus;
import com.zalvidor.mangoage.base.BaseRequestFragment;
import com.zalvidor.mangoage.bean.PrizeAnwser;
import com.zalvidor.mangoage.bean.PrizeAnwserResponse;
import com.zalvidor.mangoage.bean.QiangDaPrize;
import com.zalvidor.mangoage.bean.QiangDaPrizeResponse;
import com.zalvidor.mangoage.util.CommonUtils;
import com.zalvidor.mangoage.util.ImageOptions;
import com.zalvidor.mangoage.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫货预热：抢答题，答题后显示抢到的奖品
 */
public class PrizeFragment extends BaseRequestFragment implements BooleanCallback {

	private TextView questionText;
	private TextView resultText;
	private ImageView adImage;
	/**
	 * Index order is answer order: button i submits answer i + 1.
	 */
	private List<Button> optionButtons = new ArrayList<Button>();
	/** 当前题目 */
	private PrizeAnwser question;
	/** 提交的答案 1:A,2:B,3:C,4:D */
	private String selectedAnswer;

	@Override
	protected View createContentView(LayoutInflater inflater, ViewGroup superView, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_prize, superView, false);
		questionText = (TextView) rootView.findViewById(R.id.prize_question);
		resultText = (TextView) rootView.findViewById(R.id.prize_result);
		adImage = (ImageView) rootView.findViewById(R.id.prize_ad_image);
		// createContentView can run again for a new view; clearing drops the old buttons so the
		// list keeps exactly four, in order.
		optionButtons.clear();
		optionButtons.add((Button) rootView.findViewById(R.id.prize_option1));
		optionButtons.add((Button) rootView.findViewById(R.id.prize_option2));
		optionButtons.add((Button) rootView.findViewById(R.id.prize_option3));
		optionButtons.add((Button) rootView.findViewById(R.id.prize_option4));
		for (Button button : optionButtons) {
			button.setOnClickListener(this);
			// INVISIBLE keeps each button's space, and the button takes no clicks until a question
			// shows it.
			button.setVisibility(View.INVISIBLE);
		}
		adImage.setOnClickListener(this);
		return rootView;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		sendRequest("question", PrizeAnwserResponse.class);
	}

	/**
	 * 显示题目和选项（选项以 ## 分隔）
	 */
	private void showQuestion(PrizeAnwser bean) {
		question = bean;
		questionText.setText(bean.getQuestion());
		// Without a valid image URL, adImage keeps whatever it showed before.
		if (CommonUtils.isValidText(bean.getImgUrl())) {
			ImageLoader.getInstance().displayImage(bean.getImgUrl(), adImage, ImageOptions.createDisplayOptions());
		}
		// Example: "Red##Blue##Green" gives three options, so the fourth button stays invisible; a
		// null options string hides all four, and options past the fourth are ignored.
		String[] options = bean.getOptions() == null ? new String[0] : bean.getOptions().split("##");
		for (int i = 0; i < optionButtons.size(); i++) {
			Button button = optionButtons.get(i);
			if (i < options.length) {
				button.setText(options[i]);
				button.setVisibility(View.VISIBLE);
				// Re-enables buttons that an earlier submission made unclickable.
				button.setClickable(true);
			} else {
				button.setVisibility(View.INVISIBLE);
			}
		}
		// Hides the result of a previous answer.
		resultText.setVisibility(View.GONE);
	}

	/**
	 * 显示抢到的奖品
	 */
	private void showPrize(QiangDaPrize prize) {
		String text;
		// Checked in order coin, jname, mname, vname: with coin 0 and jname set, the jname is
		// shown; a null prize, or none of these set, gives the no-prize text.
		if (prize == null) {
			text = "很遗憾，没有抢到奖品";
		} else if (prize.getCoin() > 0) {
			text = "恭喜您获得" + prize.getCoin() + "芒果币";
		} else if (CommonUtils.isValidText(prize.getJname())) {
			text = "恭喜您获得" + prize.getJname();
		} else if (CommonUtils.isValidText(prize.getMname())) {
			text = "恭喜您获得" + prize.getMname();
		} else if (CommonUtils.isValidText(prize.getVname())) {
			text = "恭喜您获得" + prize.getVname();
		} else {
			text = "很遗憾，没有抢到奖品";
		}
		resultText.setText(text);
		resultText.setVisibility(View.VISIBLE);
	}

	private void submitAnswer(int index) {
		// No question has loaded yet, so there is nothing to answer.
		if (question == null) {
			return;
		}
		// Index 0 becomes "1" (A), index 3 becomes "4" (D). It is set before the request because
		// the answer map in getParams reads it.
		selectedAnswer = String.valueOf(index + 1);
		for (Button button : optionButtons) {
			// Blocks a second submission while this one is pending.
			button.setClickable(false);
		}
		sendRequest("answer", QiangDaPrizeResponse.class);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.prize_ad_image) {
			// The ad image opens the question's link only when one is given; otherwise the tap
			// does nothing.
			if (question != null && CommonUtils.isValidText(question.getToUrl())) {
				CommonUtils.openWebPage(getActivity(), "", question.getToUrl(), WebStatus.PAGE_SAO_PRE_HTML, "220");
			}
			return;
		}
		for (int i = 0; i < optionButtons.size(); i++) {
			// Matched by identity against the four stored buttons.
			if (optionButtons.get(i) == v) {
				submitAnswer(i);
				return;
			}
		}
	}

	@Override
	public void onSuccess(String requestTag, Object data) {
		super.onSuccess(requestTag, data);
		// A null answer is ignored after the base class has handled it.
		if (data == null) {
			return;
		}
		if ("question".equals(requestTag)) {
			PrizeAnwserResponse response = (PrizeAnwserResponse) data;
			if (response.getStatus() == 1) {
				// A status-1 answer without a question leaves the screen as it was.
				if (response.getPrizeAnwser() != null) {
					showQuestion(response.getPrizeAnwser());
				}
			} else {
				handleStatus(response.getStatus(), response.getMessage());
			}
		} else if ("answer".equals(requestTag)) {
			QiangDaPrizeResponse response = (QiangDaPrizeResponse) data;
			if (response.getStatus() == 1) {
				showPrize(response.getQiangDaPrize());
			} else {
				handleStatus(response.getStatus(), response.getMessage());
				// A refused answer unlocks the buttons so the user can pick again.
				for (Button button : optionButtons) {
					button.setClickable(true);
				}
			}
		}
	}

	private void handleStatus(int status, String message) {
		// 10002 and 10003 both clear stored data and differ only in the dialog kind passed; any
		// other status shows the server's message.
		if (status == 10002) {
			MangoApplication.getInstance().getDataManager().clearAll();
			showErrorDialog(context, "single");
		} else if (status == 10003) {
			MangoApplication.getInstance().getDataManager().clearAll();
			showErrorDialog(context, "failure");
		} else {
			ToastUtils.showShortToast(context, message);
		}
	}

	@Override
	public void onError(String requestTag, VolleyError error) {
		super.onError(requestTag, error);
		// Only a failed answer unlocks the buttons; a failed question leaves them hidden, and
		// onResult can ask again later.
		if ("answer".equals(requestTag)) {
			for (Button button : optionButtons) {
				button.setClickable(true);
			}
		}
	}

	/**
	 * 扫货页重新显示时，还没有题目就再取一次
	 */
	@Override
	public void onResult(boolean hidden) {
		// isAdded keeps a request from starting while the fragment is detached.
		if (!hidden && question == null && isAdded()) {
			sendRequest("question", PrizeAnwserResponse.class);
		}
	}

	@Override
	protected Map getParams() {
		// Rebuilt on each call with one entry per request tag, so it reflects the question and
		// answer at that moment.
		Map<String, Object> params = new HashMap<String, Object>();
		Map<String, Object> questionParams = new HashMap<String, Object>();
		questionParams.put("functionId", "");
		questionParams.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
		questionParams.put("token", MangoApplication.getInstance().getCurrentUser().getToken());
		params.put("question", questionParams);
		Map<String, Object> answerParams = new HashMap<String, Object>();
		answerParams.put("functionId", "");
		answerParams.put("uid", MangoApplication.getInstance().getCurrentUser().getId());
		answerParams.put("token", MangoApplication.getInstance().getCurrentUser().getToken());
		// qid, adid and groupId are added only once a question has loaded.
		if (question != null) {
			answerParams.put("qid", question.getQid());
			answerParams.put("adid", question.getAdid());
			answerParams.put("groupId", question.getGroupId());
		}
		// Null until an option is tapped; HashMap accepts the null value.
		answerParams.put("answer", selectedAnswer);
		answerParams.put("pageId", "222");
		params.put("answer", answerParams);
		return params;
	}

	@Override
	protected String getHttpMethod() {
		return "post";
	}

	@Override
	protected Class getResponseType() {
		return PrizeAnwserResponse.class;
	}
}
