package com.zalvidor.mangoage.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.LoginActivity;
import com.zalvidor.mangoage.activity.new2.MainActivityNew2;

/**
 * Sends the user to login, closing the current activity and the main screen.
 */
class LoginDialogClickListener implements View.OnClickListener {
    final DialogViewBinder owner;
    final Dialog dialog;

    LoginDialogClickListener(DialogViewBinder owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismiss before finish() so the dialog does not outlive its activity's window.
        dialog.dismiss();
        ((Activity) owner.context).finish();
        // activeInstance must be non-null here, or this throws NullPointerException.
        MainActivityNew2.activeInstance.finish();
        Intent intent = new Intent(owner.context, LoginActivity.class);
        intent.putExtra("pageId", "430");
        owner.context.startActivity(intent);
    }
}
