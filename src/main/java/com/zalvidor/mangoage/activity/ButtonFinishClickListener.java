/*
 * Button listener for the dialog styled by DialogViewAdapter. It dismisses the dialog and also
 * finishes the host activity, unless that activity is the main screen.
 */
package com.zalvidor.mangoage.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.zalvidor.mangoage.activity.new2.MainActivityNew2;

class ButtonFinishClickListener implements OnClickListener {
    final DialogViewAdapter adapter;
    final Dialog             dialog;

    ButtonFinishClickListener(DialogViewAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context is cast to Activity, so the context passed to the adapter must be
        // one.
        if(!(((Activity)adapter.context) instanceof MainActivityNew2)){
            ((Activity) adapter.context).finish();
        }
        dialog.dismiss();
    }
}
