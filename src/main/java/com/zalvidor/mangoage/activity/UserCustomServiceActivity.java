/*
 * Customer service screen with a QR image and one button, under a style-3 title bar. The button's
 * SaveQrCodeListener gets this activity, and taps on the left menu button go back.
 */
package com.zalvidor.mangoage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;

public class UserCustomServiceActivity extends BaseActivity implements View.OnClickListener {

	Button contactButton;
	/**
	 * Package-private like contactButton and contactInfo, so SaveQrCodeListener in this package
	 * can reach them.
	 */
	ImageView qrImage;
	String contactInfo = "";
	String pageName = UserCustomServiceActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_usercustomservice);
		initViews();
	}

	private void initViews() {
		/*Set Title Bar*/
		super.setTitleCode(this, 3, "");
		
		qrImage = (ImageView) findViewById(R.id.img);
		contactButton = (Button) findViewById(R.id.btn);
		// Set up after the title bar and views are found.
		contactButton.setOnClickListener(new SaveQrCodeListener(this));
	}

	@Override
	public void onClick(View v) {
		// Only the left menu button is handled, and it acts like the system Back key.
		switch (v.getId()) {

			case R.id.ib_menu_left:
				onBackPressed();
				break;

		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Reports the page end with its page id, paired with onPageStart in onResume.
		StatisticsFacade.onPageEnd(pageName, StatisticsUtils.getPageId(this), "", "", "");
	}

	@Override
	public void onResume() {
		super.onResume();
	 	StatisticsFacade.onPageStart(pageName);
	 }
}
