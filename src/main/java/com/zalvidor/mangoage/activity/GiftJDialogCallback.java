/*
 * Supplies DialogStyler hooks for the gift details dialog. Its button and layout cancel the
 * dialog, and its image is hidden or set to a happy picture. The action button sends the confirm
 * request through GiftJConfirmClickListener.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class GiftJDialogCallback implements DialogStyler {
	final GiftJDetailsActivity activity;
	
	GiftJDialogCallback(final GiftJDetailsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void setButtonStyle(Dialog dialog, Button button) {
		button.setOnClickListener(new DialogCancelClickListener(this, dialog));
	}

	@Override
	public void setImageStyle(Dialog dialog, ImageView image) {
		image.setVisibility(View.GONE);
	}

	@Override
	public void setLayoutStyle(Dialog dialog, LinearLayout layout) {
		layout.setOnClickListener(new DialogLayoutCancelClickListener(this, dialog));
	}

	@Override
	public void applyButtonAction(Dialog dialog, Button button) {
		// Unlike setButtonStyle, this wires the button to send the request instead of cancelling
		// the dialog.
		button.setOnClickListener(new GiftJConfirmClickListener(this));
	}
	
	@Override
	public void applyImageAction(Dialog dialog, ImageView image) {
		image.setImageResource(R.drawable.part0_happy);
	}
}
