/*
 * Shows the auction choice page and passes its two buttons' clicks to one AuctionChoiceListener
 * made in onCreate: the saohuo button to onConfirmClick and the close button to onCancelClick.
 */
package com.zalvidor.mangoage.activity;

import android.os.Bundle;
import android.view.View;

import com.zalvidor.mangoage.R;

/**
 * 拍卖选择页：去扫货或关闭
 */
public class AuctionChoiceActivity extends BaseActivity {

	private AuctionChoiceListener choiceListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auction_choice);
		// Made before the buttons are wired, because onClick uses it.
		choiceListener = new AuctionChoiceListener(this);
		findViewById(R.id.bt_choice_saohuo).setOnClickListener(this);
		findViewById(R.id.bt_choice_close).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bt_choice_saohuo:
			choiceListener.onConfirmClick(v);
			break;
		case R.id.bt_choice_close:
			choiceListener.onCancelClick(v);
			break;
		default:
			break;
		}
	}
}
