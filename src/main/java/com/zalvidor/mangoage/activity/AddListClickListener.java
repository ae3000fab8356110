/*
 * Handles a tap on the add-list screen by showing the activity's loading dialog and then asking
 * the activity to request data tagged "tag3", parsed as a SameResponse.
 */
package com.zalvidor.mangoage.activity;

import android.view.View;

import com.zalvidor.mangoage.bean.SameResponse;

class AddListClickListener implements View.OnClickListener {

    final AddListActivity activity;

    AddListClickListener(final AddListActivity act){
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.showLoadingDialog(activity);
        activity.requestData("tag3", SameResponse.class);
    }
}
