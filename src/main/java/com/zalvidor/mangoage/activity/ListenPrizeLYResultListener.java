/*
 * Handles confirming a shake result on ListenPrizeLYActivityd. A result reporting more opens the
 * main screen with pageId "232", and any other result shows the "领取成功" toast. Either way the
 * activity finishes, and the cancel callback does nothing.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.view.View;

import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.bean.ShakeResult;
import com.zalvidor.mangoage.util.ChoiceClickCallback;
import com.zalvidor.mangoage.util.ToastUtils;

class ListenPrizeLYResultListener implements ChoiceClickCallback {
    final ListenPrizeLYActivityd activity;
    final ShakeResult result;

    ListenPrizeLYResultListener(ListenPrizeLYActivityd activity, ShakeResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void onConfirmClick(View v) {
        if (result.isMore()) {
            Intent intent = new Intent("com.mangoage.saohuo.baoku");
            // setFlags clears earlier flags before addFlags adds the second. The setClass below
            // makes the target explicit, so the action string does not choose the activity.
            intent.setFlags(536870912);
            intent.addFlags(67108864);
            intent.setClass(activity, MainActivityNew2.class);
            intent.putExtra("pageId", "232");
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        ToastUtils.showShortToast(activity, "领取成功");
        activity.finish();
    }

    @Override
    public void onCancelClick(View v) {
    }
}
