/*
 * Dialog styling hooks for the push-goods flow: the image slot is either given the happy drawable
 * or hidden, and both the layout and the button get listeners that close the dialog and send the
 * user to login. The context must be an Activity, because those listeners cast it in order to
 * finish it.
 */
package com.zalvidor.mangoage.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class DialogBinder implements DialogStyler {

    final PushGoodsAdapter helper;
    final Context context;

    DialogBinder(PushGoodsAdapter helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public void applyImageAction(Dialog dialog, ImageView imageView) {
        imageView.setImageResource(R.drawable.part0_happy);
    }

    @Override
    public void applyButtonAction(Dialog dialog, Button button) {

    }

    @Override
    public void setLayoutStyle(Dialog dialog, LinearLayout linearLayout) {
        linearLayout.setOnClickListener(new DialogLoginTapListener(this, dialog));
    }

    @Override
    public void setImageStyle(Dialog dialog, ImageView imageView) {
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void setButtonStyle(Dialog dialog, Button button) {
        // A button click and a layout tap both lead to the same login path.
        button.setOnClickListener(new DialogLoginClickListener(this, dialog));
    }


}
