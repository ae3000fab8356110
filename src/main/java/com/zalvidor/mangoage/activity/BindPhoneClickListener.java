/*
 * Handles a tap on the phone-binding entry of UserInfoSetActivity. It reads the cached user's
 * phone from the application data manager, then either says a phone is already bound or opens
 * BindPhoneUpDataActivity to bind one.
 */
package com.zalvidor.mangoage.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zalvidor.mangoage.MangoApplication;
import com.zalvidor.mangoage.util.ToastUtils;

class BindPhoneClickListener implements View.OnClickListener {
    final UserInfoSetActivity activity;

    BindPhoneClickListener(UserInfoSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only an empty or null phone lets the user reach the binding screen, because
        // TextUtils.isEmpty treats both alike.
        if (!TextUtils.isEmpty(MangoApplication.getInstance().getDataManager().getUser().getPhone())) {
            ToastUtils.showShortToast(activity, "您已绑定手机号");
        } else {
            Intent intent = new Intent(activity, BindPhoneUpDataActivity.class);
            intent.putExtra("pageId", "410");
            activity.startActivity(intent);
        }
    }
}
