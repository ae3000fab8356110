/*
 * Lets the user pick a gender and submit it. The current value comes from the stored user and is
 * held in the gender field. Click listeners in this package handle the two rows and the save
 * button, and getRequestParams sends whatever the field holds at request time, together with the
 * user's token and id.
 */
package com.zalvidor.mangoage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.bean.BaseResponse;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;

import java.util.HashMap;
import java.util.Map;

public class UpdataGenderActivity extends BaseLoadingActivity implements View.OnClickListener{

	private RelativeLayout manLayout;
	private RelativeLayout womanLayout;
	private ImageView manCheck;
	private ImageView womanCheck;
	private Button submitButton;
	/**
	 * Package-private, so the row listeners can change it before calling updateGenderView.
	 */
	int gender;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updata_gender);
		findViews();
		bindClickListeners();
		loadGender();
	}
	
	private void loadGender() {
		super.setTitleCode(UpdataGenderActivity.this, 3, "");
		// Assumes the data manager already holds a user.
		gender = MangoApplication.getInstance().getDataManager().getUser().getGender();
		updateGenderView();
	}
	
	/**
	 * A value of 1 shows the check mark on the woman row and 2 on the man row. Any other value
	 * leaves both check marks as the layout set them.
	 */
	final void updateGenderView() {
		if (gender == 1) {
			manCheck.setVisibility(View.GONE);
			womanCheck.setVisibility(View.VISIBLE);
			womanCheck.setImageResource(R.drawable.mango2_part18_right);
		} else if (gender == 2) {
			womanCheck.setVisibility(View.GONE);
			manCheck.setVisibility(View.VISIBLE);
			manCheck.setImageResource(R.drawable.mango2_part18_right);
		}
	}
	
	private void bindClickListeners() {
		manLayout.setOnClickListener(new UpdataGenderMaleListener(this));
		womanLayout.setOnClickListener(new UpdataGenderFemaleListener(this));
		submitButton.setOnClickListener(new UpdataGenderSaveListener(this));
	}
	
	private void findViews() {
		manLayout = (RelativeLayout) findViewById(R.id.updata_man_rl);
		womanLayout = (RelativeLayout) findViewById(R.id.updata_woman_rl);
		submitButton = (Button) findViewById(R.id.updata_gender_sumit_btn);
		manCheck = (ImageView) findViewById(R.id.updata_man_iv);
		womanCheck = (ImageView) findViewById(R.id.updata_woman_iv);
	}

	@Override
	protected Map<String, Object> getRequestParams() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("functionId", "");
		params.put("token",MangoApplication.getInstance().getDataManager().getUser().getToken());
		params.put("uid",MangoApplication.getInstance().getDataManager().getUser().getId());
		params.put("token",MangoApplication.getInstance().getDataManager().getUser().getToken());
		// Takes the field's current value, so the last row tapped before saving is what gets sent.
		params.put("gender", gender);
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
		// Reports the page end with its page id, paired with onPageStart in onResume.
		StatisticsFacade.onPageEnd(UpdataGenderActivity.class.getSimpleName(), StatisticsUtils.getPageId(this), "", "", "");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatisticsFacade.onPageStart(UpdataGenderActivity.class.getSimpleName());
	}
}
