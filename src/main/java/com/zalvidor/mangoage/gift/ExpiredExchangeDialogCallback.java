/*
 * Styling hooks that the dialog factory calls for the exchange confirmation opened from the
 * expired-gift screen. One button gets an ExchangeCancelListener and the outer layout a
 * GiftCancelListener, the other button sends the exchange, one image is hidden and another shows a
 * fixed drawable. The fragment is kept so the listeners can reach its context and exchange
 * parameters.
 */
package com.zalvidor.mangoage.gift;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class ExpiredExchangeDialogCallback
        implements DialogStyler
{
    final GiftExpiredFragment fragment;

    ExpiredExchangeDialogCallback(GiftExpiredFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void setButtonStyle(Dialog dialog, Button paramButton)
    {
        paramButton.setOnClickListener(new ExchangeCancelListener(this, dialog));
    }

    @Override
    public void setImageStyle(Dialog dialog, ImageView imageView)
    {
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void setLayoutStyle(Dialog dialog, LinearLayout paramLinearLayout)
    {
        paramLinearLayout.setOnClickListener(new GiftCancelListener(this, dialog));
    }

    @Override
    public void applyButtonAction(Dialog dialog, Button paramButton)
    {
        // The only hook that leads to a network request, through ExpiredExchangeConfirmListener.
        paramButton.setOnClickListener(new ExpiredExchangeConfirmListener(this, dialog));
    }

    @Override
    public void applyImageAction(Dialog dialog, ImageView paramImageView)
    {
        paramImageView.setImageResource(R.drawable.part0_happy);
    }
}
