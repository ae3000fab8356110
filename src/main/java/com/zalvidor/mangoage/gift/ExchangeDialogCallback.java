/*
 * Styling hooks that the dialog factory calls to wire up the usable-gift exchange confirmation.
 * One button and the outer layout cancel the dialog, the other button sends the exchange, one
 * image is hidden and another shows a fixed drawable. The fragment is kept so the listeners
 * created here can reach its context and exchange parameters.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class ExchangeDialogCallback
        implements DialogStyler
{
    /**
     * Read by the listeners built here through their callback field.
     */
    final GiftUsableFragment fragment;

    ExchangeDialogCallback(GiftUsableFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void setButtonStyle(Dialog dialog, Button paramButton)
    {
        paramButton.setOnClickListener(new CancelButtonListener(this, dialog));
    }

    @Override
    public void setImageStyle(Dialog dialog, ImageView imageView)
    {
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void setLayoutStyle(Dialog dialog, LinearLayout paramLinearLayout)
    {
        paramLinearLayout.setOnClickListener(new CancelLayoutListener(this, dialog));
    }

    @Override
    public void applyButtonAction(Dialog dialog, Button paramButton)
    {
        // Only this button starts a network request; the other button and the layout just cancel.
        paramButton.setOnClickListener(new ExchangeConfirmListener2(this, dialog));
    }

    @Override
    public void applyImageAction(Dialog dialog, ImageView paramImageView)
    {
        paramImageView.setImageResource(R.drawable.part0_happy);
    }
}
