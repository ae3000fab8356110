/*
 * Sends the user to login from an error dialog. The click dismisses the dialog, finishes the
 * activity in the helper's context and the stored MainActivityNew2 instance, then starts
 * LoginActivity with page id 430.
 */
package com.zalvidor.mangoage.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.LoginActivity;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;

class LoginRedirectListener implements View.OnClickListener {
   final DialogViewBinder helper;
   final Dialog dialog;

   LoginRedirectListener(DialogViewBinder helper, Dialog dialog) {
      this.helper = helper;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      this.dialog.dismiss();
      ((Activity)this.helper.context).finish();
      // MainActivityNew2.activeInstance must be non-null when this runs, or the click throws.
      MainActivityNew2.activeInstance.finish();

      Intent i = new Intent(this.helper.context, LoginActivity.class);
      i.putExtra("pageId", "430");
      this.helper.context.startActivity(i);
   }
}
