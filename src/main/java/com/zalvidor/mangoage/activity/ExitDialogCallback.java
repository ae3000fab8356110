/*
 * Supplies the click handling and images for the external-link confirmation dialog that
 * DialogFactory builds for ExitLinkClickListener. One button and the layout get cancel listeners,
 * and one image is hidden while another gets the part3_wlink drawable. applyButtonAction wires the
 * remaining button to ExchangeClickListener2, which posts the exchange request.
 */
package com.zalvidor.mangoage.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvidor.mangoage.R;
import com.zalvidor.mangoage.dialog.DialogStyler;

class ExitDialogCallback implements DialogStyler {
    /**
     * ExchangeClickListener2 and the exchange callbacks reach OutTicketActivity through this
     * field, so it heads the owner chain.
     */
    final ExitLinkClickListener owner;

    ExitDialogCallback(ExitLinkClickListener owner) {
        this.owner = owner;
    }

    @Override // com.zalvidor.mangoage.dialog.DialogStyler
    public void setButtonStyle(Dialog dialog, Button btn) {
        btn.setOnClickListener(new DialogCancelClickListener2(this, dialog));
    }

    @Override // com.zalvidor.mangoage.dialog.DialogStyler
    public void setImageStyle(Dialog dialog, ImageView img) {
        img.setVisibility(View.GONE);
    }

    @Override // com.zalvidor.mangoage.dialog.DialogStyler
    public void setLayoutStyle(Dialog dialog, LinearLayout ll) {
        ll.setOnClickListener(new DialogCloseClickListener(this, dialog));
    }

    @Override // com.zalvidor.mangoage.dialog.DialogStyler
    public void applyButtonAction(Dialog dialog, Button btn) {
        btn.setOnClickListener(new ExchangeClickListener2(this));
    }

    @Override // com.zalvidor.mangoage.dialog.DialogStyler
    public void applyImageAction(Dialog dialog, ImageView img) {
        img.setImageResource(R.drawable.part3_wlink);
    }
}
