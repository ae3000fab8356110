/*
 * Edits the user's nickname. The field is prefilled from the stored user, and a save-button
 * listener triggers the request. getRequestParams sends the user's token and id, the URL-encoded
 * trimmed nickname, and the stored gender unchanged.
 */
package com.zalvidor.mangoage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UpdataNicknameActivity extends BaseLoadingActivity implements View.OnClickListener{

	private RelativeLayout manLayout;

	private Button submitButton;
	/**
	 * Package-private, so the save listener in this package can read the typed text.
	 */
	EditText nicknameInput;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updata_nickname);
		findViews();
		bindClickListeners();
		loadNickname();
	}
	
	private void loadNickname() {
		super.setTitleCode(UpdataNicknameActivity.this, 3, "");
		nicknameInput.setText(MangoApplication.getInstance().getDataManager().getUser().getNickname());
	}
	
	
	private void bindClickListeners() {
		submitButton.setOnClickListener(new UpdataNicknameSaveListener(this));
	}
	
	private void findViews() {

		submitButton = (Button) findViewById(R.id.updata_nickname_sumit_btn);
		nicknameInput = (EditText) findViewById(R.id.updata_nickname_et);
		manLayout = (RelativeLayout) findViewById(R.id.updata_man_rl);
	}

	@Override
	protected Map<String, Object> getRequestParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "");
		params.put("token",MangoApplication.getInstance().getDataManager().getUser().getToken());
		params.put("uid",MangoApplication.getInstance().getDataManager().getUser().getId());
		// Trims before encoding with the one-argument URLEncoder.encode, which uses the platform
		// default charset. For example, " Mango Fan " is sent as "Mango+Fan".
		params.put("nickname", URLEncoder.encode(nicknameInput.getText().toString().trim()));
		// Gender is resent from the stored user so this request keeps it as it was.
		params.put("gender", MangoApplication.getInstance().getDataManager().getUser().getGender());
		return params;
	}

	@Override
	protected String getRequestMethod() {
		return "post";
	}

	@Override
	protected Class getResponseClass() {
		return BaseResponse.class;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatisticsFacade.onPageEnd(UpdataNicknameActivity.class.getSimpleName(), StatisticsUtils.getPageId(this), "", "", "");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsFacade.onPageStart(UpdataNicknameActivity.class.getSimpleName());
	}
}
