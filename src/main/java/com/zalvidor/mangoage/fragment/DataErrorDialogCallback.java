/*
 * Styles the offline dialog that BaseDataFragment shows. The image is hidden and given the
 * part0_sid drawable. A tap on the layout only dismisses the dialog, while the button dismisses it
 * and may also finish the host activity. The listeners it creates read the context kept here,
 * which must be an Activity.
 */
package com.zalvidor.mangoage.fragment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class DataErrorDialogCallback implements DialogStyler {

	final Context context;
	final BaseDataFragment outerFragment;

	DataErrorDialogCallback(BaseDataFragment outerFragment, Context context) {
		this.outerFragment = outerFragment;
		this.context = context;
	}


	@Override
	public void setLayoutStyle(Dialog dialog, LinearLayout ll) {
		ll.setOnClickListener(new DialogDismissClickListener(this, dialog));
	}
	@Override
	public void setImageStyle(Dialog dialog, ImageView imageIamge) {
		imageIamge.setVisibility(View.GONE);
	}

	@Override
	public void setButtonStyle(Dialog dialog, Button btn) {
		btn.setOnClickListener(new DialogCloseClickListener(this, dialog));
	}
	@Override
	public void applyImageAction(Dialog dialog, ImageView imageIamge) {
		imageIamge.setImageResource(R.drawable.part0_sid);
	}
	/**
	 * The button gets no action beyond the listener set in setButtonStyle.
	 */
	@Override
	public void applyButtonAction(Dialog dialog, Button btn) {
	}
	}
