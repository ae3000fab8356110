/*
 * Shows the registration result page: an optional "param" text from the Intent, and one button
 * that enters MainActivityNew2 and closes this page.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;

/**
 * 注册成功页：说明账号已注册，进入首页
 */
public class RegisterSuccessActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_success);
		// Code 2 leaves the title bar with no back or right buttons.
		setTitleCode(this, 2, "注册成功");

		String param = getIntent().getStringExtra("param");
		TextView paramText = (TextView) findViewById(R.id.tv_register_param);
		// A null or empty param hides the text line.
		if (!TextUtils.isEmpty(param)) {
			paramText.setText(param);
		} else {
			paramText.setVisibility(View.GONE);
		}
		findViewById(R.id.bt_register_enter).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.bt_register_enter) {
			Intent intent = new Intent(this, MainActivityNew2.class);
			// setFlags replaces any other flags. CLEAR_TOP closes the activities above an existing
			// MainActivityNew2 in the task.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}
}
