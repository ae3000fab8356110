/*
 * Click handler that dismisses the activity's shareDialog field and then finishes the activity, so
 * that field must be set before any click.
 */
package com.zalvidor.mangoage.libs.share;

import android.view.View;

class DismissClickListener implements View.OnClickListener
  {
    
    final ShareActivity activity;
    
    DismissClickListener(ShareActivity activity) {
    	this.activity=activity;
	}
    @Override
    public void onClick(View paramView)
    {
    	activity.shareDialog.dismiss();
    	activity.finish();
        return;
    }
  }
