/*
 * Styles the exchange dialog that TreasureListFragment opens through DialogFactory: each
 * DialogStyler hook receives the dialog and one of its views and wires that view up. The btNope
 * button and the title layout cancel the dialog, the close image is hidden, the OK button sends
 * the exchange request, and the btOk image gets the part0_happy drawable. The click listeners keep
 * this object so they can reach the fragment's context and parameters.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class ExchangeDialogListener implements DialogStyler {
    final TreasureListFragment fragment;

    ExchangeDialogListener(final TreasureListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setButtonStyle(final Dialog dialog, final Button btNope) {
        btNope.setOnClickListener(new CancelClickListener(this, dialog));
    }

    @Override
    public void setImageStyle(final Dialog dialog, final ImageView btClose) {
        btClose.setVisibility(View.GONE);
    }

    @Override
    public void setLayoutStyle(final Dialog dialog, final LinearLayout tvTitle) {
        tvTitle.setOnClickListener(new CloseClickListener(this, dialog));
    }

    @Override
    public void applyButtonAction(final Dialog dialog, final Button btOk) {
        btOk.setOnClickListener(new ConfirmClickListener(this, dialog));
    }

    @Override
    public void applyImageAction(final Dialog dialog, final ImageView btOk) {
        btOk.setImageResource(R.drawable.part0_happy);
    }
}
