/*
 * Shows the bundled user agreement HTML in a zoomable WebView under a style-3 title bar. Taps on
 * the left menu button go back, and statistics record each page visit.
 */
package com.zalvidor.mangoage.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.statistics.StatisticsFacade;
import com.zalvidor.mangoage.statistics.c.StatisticsUtils;

public class UserAgreementActivity extends BaseActivity implements View.OnClickListener {

	WebView webView;
	String pageName = UserAgreementActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		super.setTitleCode(this, 3, "");
		initWebView();
	}

	/**
	 * The WebView is set up for narrow-column layout, gesture zoom, and geolocation before the
	 * page loads.
	 */
	private void initWebView() {
		webView = (WebView) findViewById(R.id.txt);
		WebSettings mSettings = webView.getSettings();
		mSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		mSettings.setBuiltInZoomControls(true); // 设置webView支持手势变化
		mSettings.setGeolocationEnabled(true);
		mSettings.setSupportZoom(true);

		// The android_asset path loads the file from the app's own assets folder.
		webView.loadUrl("file:///android_asset/userAgreement.html");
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
		StatisticsFacade.onPageEnd(pageName, StatisticsUtils.getPageId(this), "", "", "");
	}

	@Override
	public void onResume() {
		super.onResume();
	 	StatisticsFacade.onPageStart(pageName);
	 }
}
