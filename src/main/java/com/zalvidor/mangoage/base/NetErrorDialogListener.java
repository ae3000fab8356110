/*
 * DialogStyler that configures the offline dialog opened by BaseRequestFragment.checkNetwork. The
 * button gets a DialogExitListener, and tapping the layout dismisses the dialog through
 * DialogDismissListener. setImageStyle hides the image, while applyImageAction sets a drawable on
 * it. Its context is read by DialogExitListener to decide whether to finish the activity.
 */
package com.zalvidor.mangoage.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class NetErrorDialogListener implements DialogStyler {
    final BaseRequestFragment fragment;
    final Context context;

    NetErrorDialogListener(BaseRequestFragment baseFragment, Context context) {
        super();
        fragment = baseFragment;
        this.context = context;
    }

    @Override
    public void setButtonStyle(Dialog dialog, Button btn) {
        btn.setOnClickListener(new DialogExitListener(this, dialog));
    }

    @Override
    public void setImageStyle(Dialog dialog, ImageView iv) {
        iv.setVisibility(View.GONE);
    }

    @Override
    public void setLayoutStyle(Dialog mDialog, LinearLayout layout) {
        layout.setOnClickListener(new DialogDismissListener(this, mDialog));
    }

    @Override
    public void applyButtonAction(Dialog dialog, Button btn) {
    }

    @Override
    public void applyImageAction(Dialog dialog, ImageView iv) {
        iv.setImageResource(R.drawable.part0_sid);
    }
}
