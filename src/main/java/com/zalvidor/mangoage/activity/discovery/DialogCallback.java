/*
 * Wires the prize dialog built for MoneyGetActivity: its button confirms and finishes, its image
 * starts a share, and a tap on its layout finishes the activity. The title and url given at
 * construction are shared with those three listeners through this object.
 */
package com.zalvidor.mangoage.activity.discovery;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.dialog.DialogStyler;

class DialogCallback implements DialogStyler {

	final MoneyGetActivity activity;
	final String title;
	final String url;

	DialogCallback(final MoneyGetActivity activity, final String title, final String url) {
		this.activity = activity;
		this.title = title;
		this.url = url;
	}

	@Override
	public void setButtonStyle(Dialog dialog, Button button) {
		button.setOnClickListener(new DialogConfirmListener(this));
	}

	@Override
	public void setImageStyle(Dialog dialog, ImageView imageView) {
		imageView.setOnClickListener(new DialogShareListener(this));
	}

	@Override
	public void setLayoutStyle(Dialog dialog, LinearLayout layout) {
		layout.setOnClickListener(new DialogCloseListener(this));
	}

	@Override
	public void applyButtonAction(Dialog dialog, Button button) {
	}

	@Override
	public void applyImageAction(Dialog dialog, ImageView imageView) {
		// Loads the prize image from the stored url, using the display options the activity
		// creates in onCreate before it chooses a dialog.
		activity.imageLoader.displayImage(url, imageView, activity.dataHelper);
	}
}
