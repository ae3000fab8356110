/*
 * Finishes the share activity whenever the dialog it is attached to is dismissed, whatever caused
 * the dismissal.
 */
package com.zalvidor.mangoage.libs.share;

import android.content.DialogInterface;

class FinishDismissListener implements DialogInterface.OnDismissListener
  {
    final ShareActivity activity;
    FinishDismissListener(ShareActivity activity) {
    	this.activity=activity;
	}
    @Override
    public void onDismiss(DialogInterface paramDialogInterface)
    {
    	activity.finish();
        return;
    }
  }
