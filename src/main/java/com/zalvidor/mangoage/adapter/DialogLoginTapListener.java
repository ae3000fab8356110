/*
 * Layout tap handler that closes the dialog, finishes the current and main screens, and opens
 * login.
 */
package com.zalvidor.mangoage.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.LoginActivity;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;

class DialogLoginTapListener implements View.OnClickListener {
    final DialogBinder binder;
    final Dialog dialog;

    DialogLoginTapListener(DialogBinder binder, Dialog dialog) {
        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, before the hosting activity is finished. This requires an
        // Activity context and a non-null MainActivityNew2.activeInstance, or the cast or the
        // finish call throws.
        dialog.dismiss();
        ((Activity) binder.context).finish();
        MainActivityNew2.activeInstance.finish();
        Intent intent = new Intent(binder.context, LoginActivity.class);
        binder.context.startActivity(intent);
    }
}
