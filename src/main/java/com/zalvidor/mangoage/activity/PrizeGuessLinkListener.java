/*
 * Opens PrizeGuessActivity.toUrl in WebActivity on tap, passing it as the "url" extra. If
 * CommonUtils.isValidText rejects toUrl, the tap does nothing.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.util.CommonUtils;

class PrizeGuessLinkListener implements View.OnClickListener {
    final PrizeGuessActivity activity;

    PrizeGuessLinkListener(PrizeGuessActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (CommonUtils.isValidText(this.activity.toUrl)) {
            Intent dbIntent = new Intent(this.activity, WebActivity.class);
            dbIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            dbIntent.putExtra("url", this.activity.toUrl);
            this.activity.startActivity(dbIntent);
        }
    }
}
