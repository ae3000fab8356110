/*
 * Styles a share dialog through the DialogStyler hooks: the image is hidden, a tap on the layout
 * dismisses the dialog, and setButtonStyle makes the button open a web page and dismiss.
 * applyButtonAction gives the button a listener that only dismisses. A view holds a single click
 * listener, so whichever of those two methods runs last decides what the button does.
 */
package com.zalvidor.mangoage.libs.share;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.dialog.DialogStyler;

class ShareDialogHandler implements DialogStyler {
	final ShareActivity activity;

	ShareDialogHandler(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void setImageStyle(Dialog dialog, ImageView imageView) {
		imageView.setVisibility(View.GONE);
	}

	@Override
	public void setLayoutStyle(Dialog dialog, LinearLayout linearlayout) {
		linearlayout.setOnClickListener(new CloseLayoutClickListener(this,dialog));
	}

	@Override
	public void setButtonStyle(Dialog dialog, Button button) {
		button.setOnClickListener(new OpenWeChatClickListener(this,dialog));
	}

	@Override
	public void applyImageAction(Dialog dialog, ImageView imageView) {

	}

	@Override
	public void applyButtonAction(Dialog paramDialog, Button paramButton) {
		paramButton.setOnClickListener(new DismissButtonClickListener(this,paramDialog));
	}

}
