/*
 * DialogStyler for the shopping status dialog. Tapping the layout only dismisses the dialog, and
 * the button, whose text is cleared, opens MainActivityNew2 through ShoppingDialogButtonListener.
 * The image gets part0_happy in applyImageAction, while setImageStyle and applyButtonAction do
 * nothing.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class ShoppingDialogCallback implements DialogStyler {

	/**
	 * Kept so the button listener can reach the activity through parent.parent.activity.
	 */
	final ShoppingStatusListener parent;

	ShoppingDialogCallback(ShoppingStatusListener parent) {
		this.parent = parent;
	}

	@Override
	public void setLayoutStyle(Dialog dialog, LinearLayout mLayout) {
		mLayout.setOnClickListener(new ShoppingDialogCloseListener(this,
				dialog));
	}

	@Override
	public void setButtonStyle(Dialog dialog, Button mButton) {
		mButton.setText("");
		mButton.setOnClickListener(new ShoppingDialogButtonListener(this,
				dialog));
	}

	@Override
	public void applyButtonAction(Dialog dialog, Button mButton) {

	}

	@Override
	public void setImageStyle(Dialog dialog, ImageView mImageView) {

	}

	@Override
	public void applyImageAction(Dialog dialog, ImageView mImageView) {
		mImageView.setImageResource(R.drawable.part0_happy);
	}

}
