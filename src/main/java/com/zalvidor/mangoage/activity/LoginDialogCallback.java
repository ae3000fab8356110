/*
 * DialogStyler for a login prompt dialog. The layout and the button both get listeners that close
 * the screens and open LoginActivity. The image is hidden with GONE, and applyImageAction still
 * sets part0_happy on it.
 */
package com.zalvidor.mangoage.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class LoginDialogCallback implements DialogStyler {

	/**
	 * The activity that starts LoginActivity.
	 */
	final BaseActivity activity2;
	/**
	 * The activity that is finished and serves as the intent's context.
	 */
	final Activity activity;

	LoginDialogCallback(BaseActivity activity2, Activity activity) {
		this.activity2 = activity2;
		this.activity = activity;
	}

	@Override
	public void setLayoutStyle(Dialog dialog, LinearLayout mLayout) {
		mLayout.setOnClickListener(new LoginLayoutListener(this, dialog));
	}

	@Override
	public void setButtonStyle(Dialog dialog, Button mButton) {
		mButton.setOnClickListener(new LoginButtonListener(this, dialog));
	}

	@Override
	public void setImageStyle(Dialog dialog, ImageView mImageView) {
		mImageView.setVisibility(View.GONE);
	}

	/**
	 * Leaves the button as setButtonStyle configured it.
	 */
	@Override
	public void applyButtonAction(Dialog dialog, Button mButton) {

	}

	@Override
	public void applyImageAction(Dialog dialog, ImageView mImageView) {
		mImageView.setImageResource(R.drawable.part0_happy);
	}

}
