/*
 * Click listener that opens TraeasureActivity. The intent uses the activity field as its source,
 * while startActivity is called on baseActivity.
 */
package com.zalvidor.mangoage.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenTraeasureClickListener implements OnClickListener {
    final BaseActivity  baseActivity;
    final Activity       activity;

    OpenTraeasureClickListener(BaseActivity baseActivity, Activity activity) {
        this.baseActivity = baseActivity;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, TraeasureActivity.class);
        baseActivity.startActivity(intent);
    }
}
